/*
 * Holds the terms listed before and after a term.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteTermoVecino (

    val antes: List<EntityRemoteTermoBase>?,
    val despois: List<EntityRemoteTermoBase>?
): EntityRemoteSuper()
