/*
 * Base for SQLite-backed repositories. A subclass declares its columns with declareColumn and
 * supplies the two conversions: Cursor row to entity, and entity to ContentValues. onCreate builds
 * the table from those columns. The query helpers select every declared column and map rows back
 * through fromCursorToEntity. The write methods find rows with a WHERE clause built from the
 * primary-key values in ContentValues. Columns must be declared before onCreate or any query runs,
 * because the list starts empty and every statement is built from it.
 */
package es.zentetec.amtega.xeslin.model.repository.local

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils

import es.zentetec.amtega.xeslin.model.entity.local.EntityDatabaseSuper
import es.zentetec.amtega.xeslin.model.repository.common.RepositorySuper
import es.zentetec.amtega.xeslin.model.repository.local.database.DatabaseSuper
import es.zentetec.amtega.xeslin.model.repository.local.database.columns.TableColumn

abstract class RepositoryDatabaseSuper<T : EntityDatabaseSuper> : RepositorySuper() {

    /**
     * Filled by declareColumn in declaration order, which fixes both the CREATE TABLE column order
     * and the SELECT list.
     */
    private val columns = mutableListOf<TableColumn>()
    /**
     * Defaults to the concrete class's simple name, so RepositoryParametro's table is called
     * RepositoryParametro; subclasses may override it, as RepositoryTableInfo does.
     */
    open val tableName = this::class.java.simpleName

    /**
     * Qualifies each name with the table, e.g. columns clave and valor in table T give
     * "T.clave,T.valor"; the flag keeps the comma off the first entry.
     */
    private fun getAllColumnNamesJoinedByComma() =
            buildString {
                var isFirst = true

                for (column in columns) {
                    if (isFirst) isFirst = false
                    else append(",")

                    append("$tableName.${column.name}")
                }
            }

    /**
     * IF NOT EXISTS leaves an existing table and its schema untouched; each column definition is
     * the TableColumn's string form joined by TextUtils.join.
     */
    open fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
                buildString {
                    append("CREATE TABLE IF NOT EXISTS ")
                    append(tableName)
                    append("(")
                    append(TextUtils.join(",", columns))
                    append(");")
                }
        )
    }

    /**
     * No-op by default; open so subclasses can react to a version change.
     */
    open fun onUpgrade(db: SQLiteDatabase,
                       oldVersion: Int,
                       newVersion: Int) {}

    /**
     * Registers the column as a side effect and returns it so the caller can chain further
     * settings.
     */
    protected fun declareColumn(name: String) =
            TableColumn(name).also { columns.add(it) }

    protected abstract fun fromCursorToEntity(cursor: Cursor): T
    protected abstract fun fromEntityToContentValues(entity: T): ContentValues

    /**
     * finalSetenciaSql is pasted as is after the table name and a space, so it carries any WHERE
     * text; only the first row is mapped, and the cursor is closed before returning.
     */
    protected fun getOneEntity(db: DatabaseSuper,
                               finalSetenciaSql: String): T? {
        var entity: T? = null

        db.sqLiteDatabase.rawQuery(
                buildString {
                    append("SELECT ")
                    append(getAllColumnNamesJoinedByComma())
                    append(" FROM ")
                    append(tableName)
                    append(" ")
                    append(finalSetenciaSql)
                },
                null
        ).run {
            moveToFirst()

            // isAfterLast straight after moveToFirst means an empty result, which leaves entity
            // null.
            if (!isAfterLast) {
                entity = fromCursorToEntity(this)
                moveToNext()
            }

            close()
        }

        return entity
    }

    /**
     * Same query as getOneEntity but walks every row; an empty result gives an empty list.
     */
    protected fun getManyEntities(db: DatabaseSuper,
                                  finalSetenciaSql: String): List<T> {
        val entities = mutableListOf<T>()

        db.sqLiteDatabase.rawQuery(
                buildString {
                    append("SELECT ")
                    append(getAllColumnNamesJoinedByComma())
                    append(" FROM ")
                    append(tableName)
                    append(" ")
                    append(finalSetenciaSql)
                },
                null
        ).run {
            moveToFirst()

            while (!isAfterLast) {
                entities.add(fromCursorToEntity(this))
                moveToNext()
            }

            close()
        }

        return entities
    }

    /**
     * insertOrThrow raises SQLException on failure, such as a duplicate primary key, instead of
     * returning -1.
     */
    fun insert(db: DatabaseSuper,
               entity: T) {
        db.sqLiteDatabase.insertOrThrow(
                tableName,
                null,
                fromEntityToContentValues(entity)
        )
    }

    fun update(db: DatabaseSuper,
               entity: T) {
        // Key values are read from ContentValues to build the WHERE clause and then removed, so
        // the update writes only non-key columns. Strings are quoted with sqlEscapeString and
        // other values use their string form, e.g. clave "x" gives clave='x'. Several keys are
        // joined with AND.
        val cv = fromEntityToContentValues(entity)

        // Extraer sentencia WHERE
        val where = columns
                .filter { it.primaryKey }
                .map { column ->
                    cv[column.name].let { value ->
                        "${column.name}=${if (value is String) DatabaseUtils.sqlEscapeString(value) else value}"
                                .also { cv.remove(column.name) }
                    }
                }
                .joinToString(" AND ")

        // Actualizar valores
        db.sqLiteDatabase.update(
                tableName,
                cv,
                where,
                null
        )
    }

    fun save(db: DatabaseSuper,
             entity: T) {
        // Upsert: builds the same key clause as update but keeps the key values. It checks for an
        // existing row with getOneEntity, then delegates to update or insert, so each call runs
        // two statements.
        val cv = fromEntityToContentValues(entity)

        // Extraer sentencia WHERE
        val where = columns
                .filter { it.primaryKey }
                .map { column ->
                    cv[column.name].let { value ->
                        "${column.name}=${if (value is String) DatabaseUtils.sqlEscapeString(value) else value}"
                    }
                }
                .joinToString(" AND ")

        // Comprobar si existe
        val exists = getOneEntity(
                db,
                buildString {
                    append(" WHERE ")
                    append(where)
                }
        ) != null

        // Actualizar o insertar según exista
        if (exists) update(db, entity)
        else insert(db, entity)
    }

    /**
     * Each entity goes through its own check-then-write in list order.
     */
    fun save(db: DatabaseSuper,
             entities: List<T>) {
        for (entity in entities) save(db, entity)
    }

    /**
     * A null where clause deletes every row but keeps the table.
     */
    fun deleteAll(db: DatabaseSuper) {
        db.sqLiteDatabase.delete(
                tableName,
                null,
                null
        )
    }

    /**
     * whereClause goes to SQLite as is, with no bound arguments.
     */
    fun delete(db: DatabaseSuper,
               whereClause: String) {
        db.sqLiteDatabase.delete(
                tableName,
                whereClause,
                null
        )
    }

    /**
     * Deletes the row whose primary-key values match the entity's, using the same escaped key
     * clause as update and save.
     */
    fun delete(db: DatabaseSuper,
               entity: T) {
        val cv = fromEntityToContentValues(entity)

        // Extraer sentencia WHERE
        val whereClause = columns
                .filter { it.primaryKey }
                .map { column ->
                    cv[column.name].let { value ->
                        "${column.name}=${if (value is String) DatabaseUtils.sqlEscapeString(value) else value}"
                    }
                }
                .joinToString(" AND ")

        delete(db, whereClause)
    }

    /**
     * Empty clause text selects every row.
     */
    fun getAll(db: DatabaseSuper) = getManyEntities(db, "")

    /**
     * Returns the internal mutable list itself, typed as read-only, so later declareColumn calls
     * show up in it.
     */
    fun getColumns(): List<TableColumn> {
        return columns
    }
}
