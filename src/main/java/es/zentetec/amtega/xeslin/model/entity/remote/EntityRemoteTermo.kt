/*
 * Describes a term from the service: structure, discipline, related terms, a free-form field map
 * and external lookup data, each mapped from a serialized key. The structure id picks the term
 * type, and the field map is read through encyclopedic, complex lexical or simplified lexical
 * views. Repository id and name carry no SerializedName and can be set afterwards by setRepoInfo.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import com.google.gson.annotations.SerializedName

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermo
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryTipoTermo

open class EntityRemoteTermo(
    id: Int? = null,
    lema: String? = null,
    @SerializedName("EST_ID")
    val estructuraId: Int? = null,
    @SerializedName("EST_NAME")
    val estructuraName: String? = null,
    @SerializedName("DISC_ID")
    val disciplinaId: Int? = null,
    @SerializedName("DISC_DESCRICION")
    val disciplinaDescripcion: String? = null,
    @SerializedName("TERMOS_RELACIONADOS")
    val termosRelacionados: List<EntityRemoteTermoBase>? = null,
    @SerializedName("CAMPOS")
    val campos: Map<String, Any>? = null,
    @SerializedName("URL_CONSULTA_EXTERNA")
    val consultaExternaURL: String? = null,
    @SerializedName("DICCIONARIO_EXTERNO")
    val diccionarioExterno: String? = null,
    superIndice: Int? = null,

    var repId: Int? = null,
    var repNome: String? = null) : EntityRemoteTermoBase(id, lema, superIndice) {

    fun es(tipoTermo: EntityTipoTermo) = tipoTermo.id == estructuraId

    /**
     * A null structure id is looked up as -1.
     */
    fun getTipoTermo() = RepositoryTipoTermo.getByIdOrNull(estructuraId ?: -1)

    /**
     * Each access builds a new view over campos; nothing is cached.
     */
    val termoEnciclopedico : EntityRemoteTermoEnciclopedico get() = EntityRemoteTermoEnciclopedico(campos)
    val termoLexicoComplexo : EntityRemoteTermoLexicoComplexo get() = EntityRemoteTermoLexicoComplexo(campos)
    val termoLexicoSimplificado : EntityRemoteTermoLexicoSimplificado get() = EntityRemoteTermoLexicoSimplificado(campos)

    /**
     * Overwrites both fields from the stored repository parameter, leaving them null if none is
     * stored.
     */
    fun setRepoInfo() {
        repId = RepositoryParametro[ParametroRepositorio]?.id
        repNome = RepositoryParametro[ParametroRepositorio]?.nombre
    }
}
