package es.zentetec.amtega.xeslin.model.entity.local.idiomas

/**
 * Esta es la entidad idioma castellano según las entidades locales.
 */
object EntityIdiomaCastellano : EntityIdioma("es", "Castellano")
