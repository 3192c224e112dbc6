/*
 * Base for term types, each passing its integer id to EntityMemorySuper.
 */
package es.zentetec.amtega.xeslin.model.entity.local.tipo.termo

import es.zentetec.amtega.xeslin.model.entity.local.EntityMemorySuper

abstract class EntityTipoTermo(id: Int) : EntityMemorySuper<Int>(id)
