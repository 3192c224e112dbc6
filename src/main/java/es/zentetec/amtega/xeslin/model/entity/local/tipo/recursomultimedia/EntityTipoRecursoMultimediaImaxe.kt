package es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia

/**
 * Singleton multimedia resource type for images, with fixed id 1.
 */
object EntityTipoRecursoMultimediaImaxe : EntityTipoRecursoMultimedia(
        1
)
