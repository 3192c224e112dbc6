package es.zentetec.amtega.xeslin.model.entity.local.idiomas

/**
 * Esta es la entidad idioma gallego según las entidades locales.
 */
object EntityIdiomaGallego : EntityIdioma("gl", "Galego")
