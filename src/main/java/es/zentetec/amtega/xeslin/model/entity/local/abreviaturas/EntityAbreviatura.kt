package es.zentetec.amtega.xeslin.model.entity.local.abreviaturas

/**
 * Abreviatura (project specific).
 *
 * @property gallego Texto en gallego.
 */
data class EntityAbreviatura(
    val gallego: String,
)
