/*
 * Gson-mapped autocomplete term that adds an incorrect form's id and text, plus external lookup
 * fields, to the base id, lemma and numbering.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

class EntityRemoteTermoAutocomplete(

    id: Int?,
    lema: String?,

    @SerializedName("TLEX_FINC_ID")
    val formaIncorrectaId: Int?,

    @SerializedName("TLEX_FINC_TEXTO")
    val formaIncorrectaTexto: String?,

    @SerializedName("URL_CONSULTA_EXTERNA")
    val consultaExternaURL: String?,

    @SerializedName("DICCIONARIO_EXTERNO")
    val diccionarioExterno: String?,

    superIndice: Int?

) : EntityRemoteTermoBase(id, lema, superIndice)
