/*
 * Serializable base for entities, with a nested Text holder that resolves to either a literal
 * string or a raw resource read as UTF-8 text.
 */
package es.zentetec.amtega.xeslin.model.entity.common

import android.content.Context

import androidx.annotation.RawRes

import es.zentetec.amtega.xeslin.view.common.extension.getStringFromRawResource

import java.io.Serializable

/**
 * Super class of all entities.
 *
 * @see EntityDatabaseSuper
 * @see EntityMemorySuper
 */
abstract class EntitySuper : Serializable {

    class Text(
        private val valueAsString: String?,
        @RawRes private val valueAsResourceRaw: Int?,
    ) {
        fun toString(context: Context?): String? {
            return when {
                // A raw resource id takes precedence over the literal string; without a Context
                // the result is null rather than the literal.
                valueAsResourceRaw != null -> {
                    if (context != null) {
                        context.getStringFromRawResource(valueAsResourceRaw, "UTF-8")
                    } else {
                        null
                    }
                }
                else -> valueAsString
            }
        }
    }
}
