/*
 * Pairs a token with its request date; both are nullable.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import java.util.Date

class EntityRemoteTokenResponse(

    val dataPeticion: Date?,
    val token: String?
):
        EntityRemoteSuper()
