/*
 * In-memory lookup of the two language entities, keyed by each entity's String id through the
 * inherited map.
 */
package es.zentetec.amtega.xeslin.model.repository.local

import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdioma
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdiomaCastellano
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdiomaGallego

object RepositoryIdioma : RepositoryMemorySuper<String, EntityIdioma>(
        EntityIdiomaCastellano,
        EntityIdiomaGallego)
