/*
 * In-memory lookup of the six abbreviation-group entities, each stored under its own String id
 * when this object is first used; nothing is read from the database.
 */
package es.zentetec.amtega.xeslin.model.repository.local

import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturas
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturasA
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturasBD
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturasEH
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturasIN
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturasOP
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturasQZ

/**
 * If two groups shared an id, the later argument would replace the earlier one in the map.
 */
object RepositoryGrupoAbreviaturas : RepositoryMemorySuper<String, EntityGrupoAbreviaturas>(
        EntityGrupoAbreviaturasA,
        EntityGrupoAbreviaturasBD,
        EntityGrupoAbreviaturasEH,
        EntityGrupoAbreviaturasIN,
        EntityGrupoAbreviaturasOP,
        EntityGrupoAbreviaturasQZ)
