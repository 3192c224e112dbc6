package es.zentetec.amtega.xeslin.model.entity.local.idiomas

import es.zentetec.amtega.xeslin.model.entity.local.EntityMemorySuper

/**
 * Entidad que modela un idioma.
 *
 * @param id          Id local del idioma.
 * @param nombre      Nombre del idioma.
 */
sealed class EntityIdioma(
    id: String,
    val nombre: String
) : EntityMemorySuper<String>(id) {

    /**
     * String form is the name, e.g. "Galego", never the id "gl".
     */
    override fun toString() = nombre
}
