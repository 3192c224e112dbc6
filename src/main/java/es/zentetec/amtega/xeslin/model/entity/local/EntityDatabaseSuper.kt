package es.zentetec.amtega.xeslin.model.entity.local

import es.zentetec.amtega.xeslin.model.entity.common.EntitySuper

/**
 * Super class of all database entities.
 */
abstract class EntityDatabaseSuper : EntitySuper()
