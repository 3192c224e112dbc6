/*
 * Recent searches saved as a Gson JSON list of terms, defaulting to null. A null list is written
 * as an empty string, and unparseable text reads back as null.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import es.zentetec.amtega.xeslin.common.extension.logError
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo

object ParametroUltimasBusquedas :
    Parametro<List<EntityRemoteTermo>?>(null) {

    /**
     * The type token carries the list's element type, so parsing yields EntityRemoteTermo
     * instances instead of maps.
     */
    private val type = object : TypeToken<List<EntityRemoteTermo>>() {}.type

    override fun convertirValorEnString(valor: List<EntityRemoteTermo>?) =
        if (valor != null) Gson().toJson(valor, type) else ""

    override fun convertirStringEnValor(string: String) = try {
        Gson().fromJson<List<EntityRemoteTermo>>(string, type)
    } catch (exception: Exception) {
        logError(exception)
        null
    }
}
