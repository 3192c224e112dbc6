/*
 * Gson-mapped extended term that adds etymology and multimedia resources to EntityRemoteTermo and
 * passes every other field straight to it.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

/**
 * EntityRemoteTermo takes termosRelacionados before campos, so the argument order differs from
 * this parameter list, and its last two parameters are always null here.
 */
class EntityRemoteTermoExtended(

    id: Int?, lema: String?, estructuraId: Int?, estructuraName: String?,
    disciplinaId: Int?, disciplinaDescripcion: String?, campos: Map<String, Any>?,

    @SerializedName("CONT_ETIMOLOXIA")
    val etimoloxia: String?,

    @SerializedName("MULTIMEDIA")
    val recursosMultimedia: List<EntityRemoteRecursoMultimedia>?,

    termosRelacionados: List<EntityRemoteTermoBase>?,
    consultaExterna: String?, diccionarioExterno: String?, superIndice: Int?

) : EntityRemoteTermo(

    id, lema, estructuraId, estructuraName, disciplinaId,
    disciplinaDescripcion, termosRelacionados, campos,
    consultaExterna, diccionarioExterno, superIndice, null, null

)
