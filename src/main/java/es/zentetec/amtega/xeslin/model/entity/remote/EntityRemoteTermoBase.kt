/*
 * Gson-mapped base shared by the remote term classes, holding a content id, lemma and numbering,
 * all nullable.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

@Suppress("MemberVisibilityCanBePrivate")
open class EntityRemoteTermoBase(

    @SerializedName("CONT_ID")
    val id: Int?,

    @SerializedName("CONT_LEMA")
    val lema: String?,

    @SerializedName("CONT_NUMERACION")
    val superIndice: Int?

) : EntityRemoteSuper()
