/*
 * Caches a remote response that wraps a list of random terms as Gson JSON, defaulting to null. A
 * null value is written as an empty string.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import es.zentetec.amtega.xeslin.common.extension.logError
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAleatorio

object ParametroTermosAleatorios :
    Parametro<EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoAleatorio>>>?>(null) {

    /**
     * The full generic type token is needed because, with erased generics, Gson would otherwise
     * build plain maps for the nested list elements.
     */
    private val type =
        object : TypeToken<EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoAleatorio>>>>() {}.type

    override fun convertirValorEnString(valor: EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoAleatorio>>>?) =
        if (valor != null) Gson().toJson(valor, type) else ""

    /**
     * Blank text is not checked first here; malformed JSON is logged and read as null.
     */
    override fun convertirStringEnValor(string: String) = try {
        Gson().fromJson<EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoAleatorio>>>>(
            string,
            type
        )
    } catch (exception: Exception) {
        logError(exception)
        null
    }
}
