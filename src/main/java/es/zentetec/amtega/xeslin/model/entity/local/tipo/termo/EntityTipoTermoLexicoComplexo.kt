package es.zentetec.amtega.xeslin.model.entity.local.tipo.termo

/**
 * Singleton term type for the complex lexical kind, with fixed id 2.
 */
object EntityTipoTermoLexicoComplexo : EntityTipoTermo(
        2
)
