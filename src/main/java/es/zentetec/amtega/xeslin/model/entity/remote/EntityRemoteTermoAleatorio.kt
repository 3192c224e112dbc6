/*
 * Gson-mapped random term that carries its structure id and an untyped CAMPOS map. The three
 * getters turn that map into typed term views, and the structure id links the term to a local term
 * type.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermo
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryTipoTermo

class EntityRemoteTermoAleatorio(

    id: Int?,
    lema: String?,

    @SerializedName("EST_ID")
    val estructuraId: Int?,

    @SerializedName("EST_NAME")
    val estructuraName: String?,

    @SerializedName("CAMPOS")
    val campos: Map<String, Any>?,

    @SerializedName("URL_CONSULTA_EXTERNA")
    val consultaExternaURL: String?,

    @SerializedName("DICCIONARIO_EXTERNO")
    val diccionarioExterno: String?,

    superIndice: Int?

) : EntityRemoteTermoBase(id, lema, superIndice) {

    /**
     * Each read builds a new object from campos. For this encyclopedic view, a null campos leaves
     * the scalar fields null.
     */
    val termoEnciclopedico get() = EntityRemoteTermoEnciclopedico(campos)

    val termoLexicoComplexo get() = EntityRemoteTermoLexicoComplexo(campos)

    val termoLexicoSimplificado get() = EntityRemoteTermoLexicoSimplificado(campos)

     fun es(tipoTermo: EntityTipoTermo) = tipoTermo.id == estructuraId

    /**
     * A null estructuraId is looked up as -1.
     */
    fun getTipoTermo() = RepositoryTipoTermo.getByIdOrNull(estructuraId ?: -1)

}
