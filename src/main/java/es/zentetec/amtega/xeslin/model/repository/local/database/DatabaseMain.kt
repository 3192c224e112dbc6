/*
 * Declares the main.db SQLite database at version 1, with RepositoryParametro as its only table
 * repository.
 */
package es.zentetec.amtega.xeslin.model.repository.local.database

import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro

object DatabaseMain : DatabaseSuper(
    databaseName = "main.db",
    databaseVersion = 1,
    *arrayOf(
        RepositoryParametro
    )
)
