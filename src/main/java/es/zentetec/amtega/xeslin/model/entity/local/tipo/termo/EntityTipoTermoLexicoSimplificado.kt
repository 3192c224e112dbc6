package es.zentetec.amtega.xeslin.model.entity.local.tipo.termo

/**
 * Singleton term type for the simplified lexical kind, fixed id 1.
 */
object EntityTipoTermoLexicoSimplificado : EntityTipoTermo(
        1
)
