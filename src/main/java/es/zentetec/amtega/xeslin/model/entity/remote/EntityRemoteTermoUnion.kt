/*
 * Carries a term plus the id and text of an incorrect form, the only fields it adds. All other
 * arguments go to the EntityRemoteTermo constructor.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

/**
 * The super call puts termosRelacionados before campos and always passes null for the last two
 * arguments.
 */
class EntityRemoteTermoUnion (

    id: Int?,
    lema: String?,
    estructuraId: Int?,
    estructuraName: String?,
    disciplinaId: Int?,
    disciplinaDescripcion: String?,
    campos: Map<String, Any>?,
    @SerializedName("TLEX_FINC_ID")
    val formaIncorrectaId: Int?,
    @SerializedName("TLEX_FINC_TEXTO")
    val formaIncorrectaTexto: String?,
    consultaExterna: String?,
    termosRelacionados: List<EntityRemoteTermoBase>?,
    diccionarioExterno: String?,
    superIndice: Int?

): EntityRemoteTermo(id, lema, estructuraId, estructuraName, disciplinaId, disciplinaDescripcion, termosRelacionados, campos,
        consultaExterna, diccionarioExterno, superIndice, null, null)
