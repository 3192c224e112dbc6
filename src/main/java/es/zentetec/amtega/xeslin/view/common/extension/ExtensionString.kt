/*
 * Turns possibly-null HTML text into a Spanned, treating null as an empty string and picking the
 * Html.fromHtml variant by API level.
 */
package es.zentetec.amtega.xeslin.view.common.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Convierte el texto HTML en un Spanned.
 */
fun String?.toSpannedHtml() : Spanned {
    // From API 24, FROM_HTML_MODE_LEGACY keeps the older single-argument parsing behaviour.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this ?: "", Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this ?: "")
    }

}
