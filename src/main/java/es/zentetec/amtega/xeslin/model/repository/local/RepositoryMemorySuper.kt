/*
 * Keeps entities in a HashMap keyed by each entity's id, filled in argument order at construction,
 * so a later entity with a repeated id replaces the earlier one. Lookups differ only on a missing
 * id: a given default, a plain Exception, or null.
 */
package es.zentetec.amtega.xeslin.model.repository.local

import es.zentetec.amtega.xeslin.model.entity.local.EntityMemorySuper
import es.zentetec.amtega.xeslin.model.repository.common.RepositorySuper

abstract class RepositoryMemorySuper<K, T : EntityMemorySuper<K>>(vararg entities: T) : RepositorySuper() {

    private val map = hashMapOf<K, T>()

    init {
        for (entity in entities) {
            map[entity.id] = entity
        }
    }

    /**
     * Order follows the HashMap, not the constructor order.
     */
    fun getAll(): List<T> {
        return map.values.toList()
    }

    fun getById(id: K, default: T): T {
        return map[id] ?: default
    }

    fun getByIdOrThrowException(id: K): T {
        return map[id] ?: throw Exception()
    }

    fun getByIdOrNull(id: K): T? {
        return map[id]
    }

    fun save(entity: T) {
        map[entity.id] = entity
    }

    fun saveAll(entities: Collection<T>) {
        entities.forEach { save(it) }
    }
}
