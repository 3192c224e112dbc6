package es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia

/**
 * Singleton multimedia resource type for video, with fixed id 2.
 */
object EntityTipoRecursoMultimediaVideo : EntityTipoRecursoMultimedia(
        2
)
