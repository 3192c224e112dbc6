package es.zentetec.amtega.xeslin.model.repository.local

import android.content.ContentValues
import android.database.Cursor

import es.zentetec.amtega.xeslin.model.entity.local.EntityTableInfo
import es.zentetec.amtega.xeslin.model.repository.local.database.DatabaseSuper
import es.zentetec.amtega.xeslin.model.repository.local.database.columns.TableColumn

object RepositoryTableInfo : RepositoryDatabaseSuper<EntityTableInfo>() {

    /**
     * Fixed name instead of the class-name default; this object declares no columns.
     */
    override val tableName = "table_info"

    override fun fromCursorToEntity(cursor: Cursor): EntityTableInfo {
        val cid = cursor.getInt(cursor.getColumnIndex("cid"))
        val name = cursor.getString(cursor.getColumnIndex("name"))
        val type = cursor.getString(cursor.getColumnIndex("type"))
        val notnull = cursor.getInt(cursor.getColumnIndex("notnull"))
        val dfltValue = cursor.getString(cursor.getColumnIndex("dflt_value"))
        val pk = cursor.getInt(cursor.getColumnIndex("pk"))

        return EntityTableInfo(cid, name, type, notnull, dfltValue, pk)
    }

    override fun fromEntityToContentValues(entity: EntityTableInfo): ContentValues = ContentValues()

    /**
     * Queries the given repository's tableName; a table that does not exist yields an empty list.
     */
    fun getAll(db: DatabaseSuper, repositoryDatabase: RepositoryDatabaseSuper<*>): List<TableColumn> {
        val columns = mutableListOf<TableColumn>()

        db.sqLiteDatabase.rawQuery("PRAGMA table_info('${repositoryDatabase.tableName}')", null)
                .run {
                    moveToFirst()

                    while (!isAfterLast) {
                        columns.add(TableColumn(fromCursorToEntity(this)))
                        moveToNext()
                    }

                    close()
                }

        return columns
    }
}
