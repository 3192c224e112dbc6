/*
 * Wraps a service reply: request date, total count, typed results and an error list.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

import java.util.Date

class EntityRemoteResponse<T>(
    val dataPeticion: Date?,
    val totalResultados: Int?,
    val resultados: T? = null,
    val erros: List<EntityRemoteErro>? = null
) : EntityRemoteSuper() {

    fun hayErrores() = !erros.isNullOrEmpty()

    /**
     * Checks only the first error's code; a null or empty list gives false.
     */
    fun hayErrorDeToken() = erros?.firstOrNull()?.codigo == "001"
}
