package es.zentetec.amtega.xeslin.model.entity.local.idiomas

/**
 * Esta es la entidad idioma gallego según las entidades locales.
 */
internal object EntityIdiomaGallego : EntityIdioma("gl", "Galego")
