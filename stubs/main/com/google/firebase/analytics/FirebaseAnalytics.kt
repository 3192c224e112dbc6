/*
 * Stand-in for Firebase Analytics (no version of firebase-analytics is served here).
 * Only the members the app calls: getInstance, logEvent and the Event/Param names it uses.
 * Each event is written to the log with its parameters and kept in `eventos` so it can be read back.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        val valores = params?.keySet()?.sorted()?.associateWith { params.get(it) } ?: emptyMap()
        Log.i("FirebaseAnalytics", "$name $valores")
        eventos.add(name to valores)
    }

    object Event {
        const val SEARCH = "search"
        const val VIEW_ITEM = "view_item"
        const val SHARE = "share"
        const val SELECT_CONTENT = "select_content"
    }

    object Param {
        const val VALUE = "value"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /** Events logged since the process started, oldest first. */
        val eventos = mutableListOf<Pair<String, Map<String, Any?>>>()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
