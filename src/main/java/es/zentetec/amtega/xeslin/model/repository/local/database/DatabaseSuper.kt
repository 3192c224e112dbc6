/*
 * Serves as the base for SQLite databases. init opens a writable connection through an
 * SQLiteOpenHelper that passes creation and upgrade to each registered repository. It then turns
 * on foreign keys and adds any declared columns that existing tables lack. init must run before
 * anything else, because every other member uses sqLiteDatabase.
 */
package es.zentetec.amtega.xeslin.model.repository.local.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import es.zentetec.amtega.xeslin.common.extension.logError
import es.zentetec.amtega.xeslin.common.extension.logInfo
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryDatabaseSuper
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryTableInfo
import es.zentetec.amtega.xeslin.model.repository.local.database.columns.TableColumn

abstract class DatabaseSuper protected constructor(
    private val databaseName: String, //Nombre de la base de datos
    private val databaseVersion: Int,
    vararg val databaseRepositories: RepositoryDatabaseSuper<*>
) {

    /**
     * Set only by init; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var sqLiteDatabase: SQLiteDatabase
        private set

    fun init(context: Context) {
        // Reading writableDatabase runs the helper's onCreate on first open. If databaseVersion is
        // higher than the stored version, it runs onUpgrade instead.
        sqLiteDatabase = object : SQLiteOpenHelper(context, databaseName, null, databaseVersion) {
            override fun onCreate(db: SQLiteDatabase) {
                // The two-argument call resolves to DatabaseSuper.onCreate, which wraps each
                // repository in logging.
                databaseRepositories.forEach { databaseRepository ->
                    onCreate(db, databaseRepository)
                }
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                databaseRepositories.forEach { databaseRepository ->
                    onUpgrade(db, databaseRepository, oldVersion, newVersion)
                }
            }
        }.writableDatabase

        enableForeignKeys()

        // Runs after the open helper, so a column newly declared by a repository is added even
        // when databaseVersion is unchanged.
        upgradeIfNecessary()
    }

    internal fun onCreate(db: SQLiteDatabase, databaseRepository: RepositoryDatabaseSuper<*>) {
        try {
            logInfo(this, "Se va a crear el repositorio representado por la clase [${databaseRepository::class.java.simpleName}]")
            databaseRepository.onCreate(db)
            logInfo(this, "Repositorio [${databaseRepository::class.java.simpleName}] creado correctamente")
        } catch (e: Exception) {
            logError(this, "Error al crear repositorio", e)
            // Rethrows after logging, so the failure still escapes the helper callback and aborts
            // init.
            throw e
        }
    }

    internal fun onUpgrade(db: SQLiteDatabase, databaseRepository: RepositoryDatabaseSuper<*>, oldVersion: Int, newVersion: Int) {
        try {
            logInfo(this, "Se va subir de versión($oldVersion a $newVersion) el repositorio representado por la clase [${databaseRepository::class.java.simpleName}]")
            databaseRepository.onUpgrade(db, oldVersion, newVersion)
            logInfo(this, "Upgrade de repositorio [${databaseRepository::class.java.simpleName}] realizado correctamente")
        } catch (e: Exception) {
            logError(this, "Error al hacer upgrade de repositorio", e)
            throw e
        }
    }


    private fun upgradeIfNecessary() {
        databaseRepositories.forEach { databaseRepository ->
            val tableColumns = databaseRepository.getColumns()
            val tableInfo = RepositoryTableInfo.getAll(this, databaseRepository)
            // An empty table info result is taken to mean the table is missing. The table is then
            // created on the already open connection.
            if (tableInfo.isEmpty()) { //La tabla no existe
                onCreate(sqLiteDatabase, databaseRepository)
            } else {
                tableColumns.forEach { column ->
                    if (column !in tableInfo) {
                        logInfo(this, "Se va a añadir la columna [${column.name}] a la tabla [${databaseRepository.tableName}]")
                        logInfo(this, "ALTER TABLE ${databaseRepository.tableName} ADD $column")
                        // Interpolates the column's toString, which has to be a valid column
                        // definition for ALTER TABLE ADD.
                        sqLiteDatabase.execSQL("ALTER TABLE ${databaseRepository.tableName} ADD $column")
                        logInfo(this, "Columna añadida correctamente")
                    }
                }
            }
        }
    }

    /**
     * Call these as beginTransaction, then setTransactionSuccessful, then endTransaction. If
     * setTransactionSuccessful is skipped, endTransaction rolls back.
     */
    fun beginTransaction() =
        sqLiteDatabase.beginTransaction()

    fun setTransactionSuccessful() =
        sqLiteDatabase.setTransactionSuccessful()

    fun endTransaction() =
        sqLiteDatabase.endTransaction()

    fun enableForeignKeys() =
        sqLiteDatabase.execSQL("PRAGMA foreign_keys=ON;")

    fun disableForeignKeys() =
        sqLiteDatabase.execSQL("PRAGMA foreign_keys=OFF;")
}
