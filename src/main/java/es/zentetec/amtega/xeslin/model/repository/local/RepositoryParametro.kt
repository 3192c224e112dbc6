/*
 * Stores app parameters as rows of a key-value table in DatabaseMain. Each Parametro supplies its
 * key, a default, and the conversions between its typed value and the stored text. get turns a
 * missing row or null text into the default. save writes the text, stamped with the current time,
 * through the inherited upsert.
 */
package es.zentetec.amtega.xeslin.model.repository.local

import android.content.ContentValues
import android.database.Cursor

import es.zentetec.amtega.xeslin.model.entity.local.EntityParametro
import es.zentetec.amtega.xeslin.model.entity.local.parametros.Parametro
import es.zentetec.amtega.xeslin.model.repository.local.database.DatabaseMain
import es.zentetec.amtega.xeslin.model.repository.local.database.DatabaseSuper

object RepositoryParametro : RepositoryDatabaseSuper<EntityParametro>() {

    /**
     * clave is the only primary key, so save finds and replaces a parameter's row by this key
     * alone.
     */
    private val columnClave = declareColumn("clave").typeText().primaryKey().notNull()
    private val columnValor = declareColumn("valor").typeText()
    private val columnFechaActualizacion = declareColumn("fechaActualizacion").typeInteger().notNull()

    override fun fromCursorToEntity(cursor: Cursor) =
            EntityParametro(
                    clave = columnClave.getstring(cursor),
                    valor = columnValor.getString(cursor),
                    fechaActualizacion = columnFechaActualizacion.getlong(cursor))

    override fun fromEntityToContentValues(entity: EntityParametro) = ContentValues().apply {
        put(columnClave.name, entity.clave)
        put(columnValor.name, entity.valor)
        put(columnFechaActualizacion.name, entity.fechaActualizacion)
    }

    /**
     * Builds " WHERE clave = '<key>'" and returns the first matching row, or null.
     */
    private fun getOneEntityParametro(db: DatabaseSuper, parametro: Parametro<*>) =
            getOneEntity(
                    db,
                    buildString {
                        append(" WHERE ")
                        append(columnClave.name)
                        append(" = ")
                        append("'")
                        append(parametro.clave)
                        append("'")
                    }
            )

    /**
     * Returns valorPorDefecto both when no row exists and when the row's valor is null; otherwise
     * the stored text goes through convertirStringEnValor.
     */
    operator fun <T> get(parametro: Parametro<T>): T {
        val valor = getOneEntityParametro(DatabaseMain, parametro)
                ?.valor
                ?: return parametro.valorPorDefecto
        return parametro.convertirStringEnValor(valor)
    }

    /**
     * fechaActualizacion is set to the current epoch time in milliseconds on every save.
     */
    fun <T> save(parametro: Parametro<T>, value: T) {
        save(DatabaseMain, EntityParametro(
                clave = parametro.clave,
                valor = parametro.convertirValorEnString(value),
                fechaActualizacion = System.currentTimeMillis()
        ))
    }
}
