/*
 * Keeps the searched terms, newest first, in the ParametroUltimasBusquedas parameter. Every call
 * reads and rewrites the whole stored list; nothing is cached here.
 */
package es.zentetec.amtega.xeslin.model.repository.local

import es.zentetec.amtega.xeslin.model.common.ConstantsModel
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroUltimasBusquedas
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.model.repository.common.RepositorySuper

object RepositoryUltimasBusquedas : RepositorySuper() {

    fun save(termo: EntityRemoteTermo) {
        val ultimasBusquedas = RepositoryParametro.get(ParametroUltimasBusquedas)?.toMutableList() ?: mutableListOf()
        // Removes every earlier entry with the same id, so the term appears once. Calling remove
        // on the iterator avoids changing the list while it is being looped over.
        ultimasBusquedas.listIterator().apply {
            while (hasNext()) {
                if (next().id == termo.id) {
                    remove()
                }
            }
        }
        ultimasBusquedas.add(0, termo)
        // Trims the list after inserting at the front, so the oldest entry falls off. For example,
        // with a limit of 3 and [B, C, D] stored, saving A gives [A, B, C].
        val newList = ultimasBusquedas.take(ConstantsModel.NUMERO_ULTIMAS_BUSQUEDAS)

        RepositoryParametro.save(ParametroUltimasBusquedas, newList)
    }

    fun getAll() = RepositoryParametro.get(ParametroUltimasBusquedas) ?: emptyList()

    /**
     * Stores null in place of the list; getAll then falls back to an empty list when the value
     * reads as null.
     */
    fun deleteAll() =
        RepositoryParametro.save(ParametroUltimasBusquedas, null)
}
