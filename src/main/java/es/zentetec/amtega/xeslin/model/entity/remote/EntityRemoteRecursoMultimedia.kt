/*
 * Describes one multimedia item with its id, name, URL and type, each mapped from a serialized
 * key, and can check its type.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

import es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia.EntityTipoRecursoMultimedia

class EntityRemoteRecursoMultimedia (
    @SerializedName("CONTMULTI_ID")
    val id: Int?,
    @SerializedName("CONTMULTI_NOME")
    val nome: String?,
    @SerializedName("CONTMULTI_URL")
    val url: String?,
    @SerializedName("MULT_TIPO_ID")
    val tipoId: Int?,
    @SerializedName("MULT_TIPO_NOME")
    val tipoNome: String?
) : EntityRemoteSuper(){

    /**
     * False when tipoId is null; otherwise true only if the given type's id equals it.
     */
    fun es(tipoRecursoMultimedia: EntityTipoRecursoMultimedia) = tipoId != null && tipoRecursoMultimedia.id == tipoId
}
