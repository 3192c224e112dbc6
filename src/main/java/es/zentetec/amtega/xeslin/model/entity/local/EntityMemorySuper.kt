package es.zentetec.amtega.xeslin.model.entity.local

import es.zentetec.amtega.xeslin.model.entity.common.EntitySuper

/**
 * Super class of all memory entities.
 *
 * @param  T Field `id` type.
 * @param  id Entity id.
 */
abstract class EntityMemorySuper<T>(
    val id: T,
) : EntitySuper() {

    /**
     * Only id is compared, so different subclasses with equal ids compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is EntityMemorySuper<*> -> false
            else -> id == other.id
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
