package es.zentetec.amtega.xeslin.model.repository.local.database.columns

import android.database.Cursor
import android.text.TextUtils

import es.zentetec.amtega.xeslin.model.entity.local.EntityTableInfo

/**
 * One SQLite column definition, built fluently or from an EntityTableInfo; toString gives its DDL
 * fragment.
 */
class TableColumn {
    val name: String
    /**
     * Left unset by the name-only constructor, so toString throws until one of the type setters
     * has run.
     */
    private lateinit var type: String
    var primaryKey: Boolean = false
        private set
    private var nullable: Boolean = true
    private var defaultValue: String? = null


    constructor(entityTableInfo: EntityTableInfo) {
        this.name = entityTableInfo.name
        this.type = entityTableInfo.type
        // Only a pk value of exactly 1 marks the column as primary key.
        this.primaryKey = entityTableInfo.pk == 1
        // A notnull of 0 means the column accepts NULL.
        this.nullable = entityTableInfo.notnull == 0
        this.defaultValue = entityTableInfo.dflt_value
    }

    constructor(name: String) {
        this.name = name
    }

    /**
     * Set the type value for the column.
     *
     * @param type    One of [.TEXT], [.INTEGER], [.REAL] or [.BLOB].
     * @return `this`
     */
    private fun type(type: String): TableColumn {
        this.type = type
        return this
    }

    /**
     * Set `TEXT` as this column type.
     *
     * @return `this`
     */
    fun typeText(): TableColumn {
        return type(TEXT)
    }

    /**
     * Set `INTEGER` as this column type.
     *
     * @return `this`
     */
    fun typeInteger(): TableColumn {
        return type(INTEGER)
    }

    /**
     * Set `BLOB` as this column type.
     *
     * @return `this`
     */
    fun typeBlob(): TableColumn {
        return type(BLOB)
    }

    /**
     * Set `REAL` as this column type.
     *
     * @return `this`
     */
    fun typeReal(): TableColumn {
        return type(REAL)
    }

    /**
     * Set this [TableColumn] as a primary key in the database.
     *
     * @return `this`
     */
    fun primaryKey(): TableColumn {
        primaryKey = true
        return this
    }

    /**
     * Mark this column as not nullable.
     *
     *
     * By default, columns can be null.
     *
     * @return `this`
     */
    fun notNull(): TableColumn {
        this.nullable = false
        return this
    }

    /**
     * Inserted verbatim after DEFAULT, so a text literal must carry its own quotes, e.g. "'x'"
     * gives DEFAULT 'x'.
     */
    fun defaultValue(defaultValue: String): TableColumn {
        this.defaultValue = defaultValue
        return this
    }


    /**
     * Capitalised getters map SQL NULL to null; the lowercase variants skip that check.
     */
    fun getLong(cursor: Cursor): Long? {
        return if (cursor.isNull(cursor.getColumnIndex(name)))
            null
        else
            cursor.getLong(cursor.getColumnIndex(name))
    }

    fun getlong(cursor: Cursor): Long {
        return cursor.getLong(cursor.getColumnIndex(name))
    }

    fun getInteger(cursor: Cursor): Int? {
        return if (cursor.isNull(cursor.getColumnIndex(name)))
            null
        else
            cursor.getInt(cursor.getColumnIndex(name))
    }

    fun getint(cursor: Cursor): Int {
        return cursor.getInt(cursor.getColumnIndex(name))
    }

    /**
     * Stored as INTEGER; only 1 reads as true, so 2 reads as false.
     */
    fun getBoolean(cursor: Cursor): Boolean? {
        return if (cursor.isNull(cursor.getColumnIndex(name))) {
            null
        } else {
            cursor.getInt(cursor.getColumnIndex(name)) == 1
        }
    }

    fun getboolean(cursor: Cursor): Boolean {
        return cursor.getInt(cursor.getColumnIndex(name)) == 1
    }

    fun getString(cursor: Cursor): String? {
        return cursor.getString(cursor.getColumnIndex(name))
    }

    fun getstring(cursor: Cursor): String {
        // Returned as non-null String, so a NULL value fails Kotlin's null check here.
        return cursor.getString(cursor.getColumnIndex(name))
    }

    fun getBlob(cursor: Cursor): ByteArray {
        return cursor.getBlob(cursor.getColumnIndex(name))
    }

    fun getDouble(cursor: Cursor): Double? {
        return if (cursor.isNull(cursor.getColumnIndex(name))) {
            null
        } else {
            cursor.getDouble(cursor.getColumnIndex(name))
        }
    }

    fun getdouble(cursor: Cursor): Double {
        return cursor.getDouble(cursor.getColumnIndex(name))
    }

    /**
     * E.g. TableColumn("id").typeInteger().primaryKey().notNull() gives "id INTEGER PRIMARY KEY
     * NOT NULL".
     */
    override fun toString(): String {
        return (name
                + " "
                + type
                + (if (primaryKey) " PRIMARY KEY" else "")
                + (if (nullable) "" else " NOT NULL")
                + (if (defaultValue == null) "" else " DEFAULT $defaultValue"))
    }


    /**
     * Only the name counts, so same-named columns of different types are equal and a set keeps
     * just one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TableColumn) return false

        return other.name == name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    companion object {
        private const val TEXT = "TEXT"
        private const val INTEGER = "INTEGER"
        private const val REAL = "REAL"
        private const val BLOB = "BLOB"

        /**
         * Obtain a joined list of TableColumn names.
         *
         * @param delimiter Column names separator.
         * @param columns   The Column list
         * @return The joined list of names
         */
        fun joinColumnNames(delimiter: String, vararg columns: TableColumn): String {
            // An empty vararg gives an empty string.
            if (columns.isEmpty()) return ""

            val columnNames = arrayOfNulls<String>(columns.size)

            for (i in columnNames.indices) {
                columnNames[i] = columns[i].name
            }

            return TextUtils.join(delimiter, columnNames)
        }
    }
}
