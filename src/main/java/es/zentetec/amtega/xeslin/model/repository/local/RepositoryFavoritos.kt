/*
 * Keeps favourite terms as one list stored in the ParametroTermosFavoritos parameter; every change
 * reads the whole list, edits it and writes it all back.
 */
package es.zentetec.amtega.xeslin.model.repository.local

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroTermosFavoritos
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.model.repository.common.RepositorySuper

object RepositoryFavoritos : RepositorySuper() {

    /**
     * Appends without checking the id, so the list keeps the order in which terms were added.
     */
    fun save(termo: EntityRemoteTermo) {
        RepositoryParametro.save(
                ParametroTermosFavoritos,
                getAll() + termo
        )
    }

    /**
     * Drops every entry whose id equals the term's id.
     */
    fun delete(termo: EntityRemoteTermo) {
        RepositoryParametro.save(
                ParametroTermosFavoritos,
                getAll().filterNot { it.id == termo.id }
        )
    }

    fun esFavorito(idTermo: Int) = getAll().any { it.id == idTermo }

    /**
     * A null parameter value reads as an empty list.
     */
    fun getAll() = RepositoryParametro.get(ParametroTermosFavoritos) ?: emptyList()

    fun deleteAll() {
        RepositoryParametro.save(
                ParametroTermosFavoritos,
                null
        )
    }
}
