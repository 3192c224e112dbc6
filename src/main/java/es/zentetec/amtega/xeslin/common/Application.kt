package es.zentetec.amtega.xeslin.common

import es.zentetec.amtega.xeslin.model.repository.local.database.DatabaseMain

/**
 * Application class; initialises the main database when the process starts.
 */
class Application : android.app.Application() {
    override fun onCreate() {
        super.onCreate()

        // Runs before any activity or service starts, so DatabaseMain is ready before they use it.
        DatabaseMain.init(this)
    }
}
