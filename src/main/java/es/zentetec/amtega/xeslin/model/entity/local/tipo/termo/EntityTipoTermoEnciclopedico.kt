package es.zentetec.amtega.xeslin.model.entity.local.tipo.termo

/**
 * Singleton term type for the encyclopedic kind, with fixed id 3.
 */
object EntityTipoTermoEnciclopedico : EntityTipoTermo(
        3
)
