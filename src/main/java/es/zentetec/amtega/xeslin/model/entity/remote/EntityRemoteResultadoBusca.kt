/*
 * Generic holder for a single, possibly null search result.
 */
package es.zentetec.amtega.xeslin.model.entity.remote

class EntityRemoteResultadoBusca<T>(
    val resultado: T?
) : EntityRemoteSuper()
