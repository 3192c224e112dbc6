package es.zentetec.amtega.xeslin.model.entity.local.idiomas

/**
 * Esta es la entidad idioma castellano según las entidades locales.
 */
internal object EntityIdiomaCastellano : EntityIdioma("es", "Castellano")
