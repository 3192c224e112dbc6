/*
 * Wraps a generic search result under reposBuscado, which is null when absent.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteBusca<T>(
        val reposBuscado: EntityRemoteResultadoBusca<T>?
) : EntityRemoteSuper()
