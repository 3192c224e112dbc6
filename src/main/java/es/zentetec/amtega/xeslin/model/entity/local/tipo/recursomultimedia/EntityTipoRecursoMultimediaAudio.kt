package es.zentetec.amtega.xeslin.model.entity.local.tipo.recursomultimedia

/**
 * Singleton multimedia resource type for audio, with fixed id 5.
 */
object EntityTipoRecursoMultimediaAudio : EntityTipoRecursoMultimedia(
        5
)
