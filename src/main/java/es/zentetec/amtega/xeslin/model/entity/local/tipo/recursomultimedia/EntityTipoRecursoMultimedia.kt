/*
 * Base for multimedia resource types, each handing its integer id to EntityMemorySuper.
 */
package es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia

import es.zentetec.amtega.xeslin.model.entity.local.EntityMemorySuper

abstract class EntityTipoRecursoMultimedia(
        id: Int
) : EntityMemorySuper<Int>(
        id
)
