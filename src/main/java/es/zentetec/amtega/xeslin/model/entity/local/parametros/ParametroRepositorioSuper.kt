/*
 * Nullable repository setting saved as JSON through Gson. A null value is written as an empty
 * string, and blank or unparseable text reads back as null.
 */
package es.zentetec.amtega.xeslin.model.entity.local.parametros

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import es.zentetec.amtega.xeslin.common.extension.logError
import es.zentetec.amtega.xeslin.model.entity.local.repositorio.EntityRepositorio

abstract class ParametroRepositorioSuper(
    valorPorDefecto: EntityRepositorio?
) : Parametro<EntityRepositorio?>(valorPorDefecto) {

    /**
     * The type token makes Gson write and parse against the declared EntityRepositorio type.
     */
    private val type = object : TypeToken<EntityRepositorio>() {}.type

    override fun convertirValorEnString(valor: EntityRepositorio?) =
        if (valor != null) Gson().toJson(valor, type) else ""

    override fun convertirStringEnValor(string: String) = if (string.isNotBlank()) {
        try {
            Gson().fromJson<EntityRepositorio>(string, type)
        } catch (exception: Exception) {
            logError(exception)
            null
        }
    } else {
        null
    }
}
