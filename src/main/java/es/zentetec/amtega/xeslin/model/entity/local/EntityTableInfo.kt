package es.zentetec.amtega.xeslin.model.entity.local

/**
 * SQL table schema.
 *
 * @property cid Column id.
 * @property name Column name.
 * @property type Column type.
 * @property notnull Column is not null.
 * @property dflt_value Column default value.
 * @property pk Non-zero if column is part of the PK.
 */
class EntityTableInfo(
    val cid: Int,
    val name: String,
    val type: String,
    val notnull: Int,
    val dflt_value: String?,
    val pk: Int,
) : EntityDatabaseSuper() {

    /*** equals ********************************************************************************************************************************************/

    override fun equals(other: Any?): Boolean {
        // Columns are equal by name alone, ignoring cid, type and the other attributes, so a set
        // holds one entry per column name.
        return when {
            this === other -> true
            other !is EntityTableInfo -> false
            else -> name == other.name
        }
    }

    /**
     * Hashes on name to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }
}
