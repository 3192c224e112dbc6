package es.zentetec.amtega.xeslin.model.entity.local.abreviaturas

import es.zentetec.amtega.xeslin.model.entity.local.EntityMemorySuper

/**
 * Grupo de abreviaturas (project specific).
 *
 * @param  id Identificador (letra del grupo).
 * @property abreviaturas Lista de abreviaturas.
 */
abstract class EntityGrupoAbreviaturas(
    id: String,
    val abreviaturas: List<EntityAbreviatura>,
) : EntityMemorySuper<String>(id = id)
