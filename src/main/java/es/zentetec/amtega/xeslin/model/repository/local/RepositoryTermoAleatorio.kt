/*
 * Keeps the random terms in memory as a map keyed by term id. The map is loaded from the stored
 * ParametroTermosAleatorios parameter when the object is first used, and save rebuilds it. getById
 * and getAll read only this map, so they show the last save or the startup value.
 */
package es.zentetec.amtega.xeslin.model.repository.local

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroTermosAleatorios
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAleatorio
import es.zentetec.amtega.xeslin.model.repository.common.RepositorySuper

object RepositoryTermoAleatorio : RepositorySuper() {

    private var map = toMutableMap(RepositoryParametro.get(ParametroTermosAleatorios))

    /**
     * Terms with a null id are keyed under -1. When ids repeat, toMap keeps the last term, and a
     * null response gives an empty map.
     */
    private fun toMutableMap(
        valor: EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoAleatorio>>>?
    ): MutableMap<Int, EntityRemoteTermoAleatorio> = valor?.resultados?.reposBuscado?.resultado?.map { (it.id ?: -1) to it }?.toMap(mutableMapOf()) ?: mutableMapOf()

    fun save(valor: EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoAleatorio>>>) {
        RepositoryParametro.save(ParametroTermosAleatorios, valor)
        map = toMutableMap(valor)
    }

    fun getById(idTermo: Int) = map[idTermo]

    fun getAll() = map.values.toList()
}
