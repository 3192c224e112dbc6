/*
 * Sets up a fixed in-memory repository of term types keyed by Int. It is built from the three term
 * type objects passed to RepositoryMemorySuper, which decides how they are stored and looked up.
 */
package es.zentetec.amtega.xeslin.model.repository.local

import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermo
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoEnciclopedico
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoLexicoComplexo
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoLexicoSimplificado

object RepositoryTipoTermo : RepositoryMemorySuper<Int, EntityTipoTermo>(
    EntityTipoTermoLexicoSimplificado,
    EntityTipoTermoLexicoComplexo,
    EntityTipoTermoEnciclopedico
)
