package es.zentetec.amtega.xeslin.model.entity.local

/**
 * Parameter stored in the database.
 *
 * @property clave Name.
 * @property valor Value.
 * @property fechaActualizacion Last update date.
 */
class EntityParametro(
    val clave: String,
    val valor: String?,
    val fechaActualizacion: Long,
) : EntityDatabaseSuper() {

    /*** equals ********************************************************************************************************************************************/

    override fun equals(other: Any?): Boolean {
        // Parameters with the same clave are equal whatever their valor or fechaActualizacion, so
        // a set keeps one per key.
        return when {
            this === other -> true
            other !is EntityParametro -> false
            else -> clave == other.clave
        }
    }

    /**
     * Hashes on clave alone to match equals.
     */
    override fun hashCode(): Int {
        return clave.hashCode()
    }
}
