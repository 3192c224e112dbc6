/*
 * Sends messages and throwables to Android's Log at error or info level, tagged with the
 * receiver's simple class name. A null receiver falls back to the simple name of Any, and the
 * origin-first top-level functions forward to the matching extension.
 */
package es.zentetec.amtega.xeslin.common.extension

import android.util.Log

/*** Log Error Level ************************************************************************************************************************************/

fun Any?.logError(mensaje: String, throwable: Throwable) {
    // A String receiver gives the tag "String", while a null receiver gives "Object", the Java
    // class behind Any.
    val tag = this?.javaClass?.simpleName ?: Any::class.java.simpleName
    Log.e(tag, mensaje, throwable)
}

fun Any?.logError(mensaje: String) {
    val tag = this?.javaClass?.simpleName ?: Any::class.java.simpleName
    Log.e(tag, mensaje)
}

fun Any?.logError(throwable: Throwable) {
    val tag = this?.javaClass?.simpleName ?: Any::class.java.simpleName
    Log.e(tag, throwable.message, throwable)
}

/*** Log Info Level ************************************************************************************************************************************/

fun Any?.logInfo(mensaje: String, throwable: Throwable) {
    val tag = this?.javaClass?.simpleName ?: Any::class.java.simpleName
    Log.i(tag, mensaje, throwable)
}

fun Any?.logInfo(mensaje: String) {
    val tag = this?.javaClass?.simpleName ?: Any::class.java.simpleName
    Log.i(tag, mensaje)
}

/*** Origin passed first, as in logError(this, exception) ***********************************************************************************************/

@JvmName("logErrorOrigen")
fun logError(origen: Any?, throwable: Throwable) = origen.logError(throwable)

/**
 * The extension with these parameters also compiles to a static method taking the receiver first,
 * so without this name their JVM signatures would clash.
 */
@JvmName("logErrorOrigenMensaje")
fun logError(origen: Any?, mensaje: String, throwable: Throwable) = origen.logError(mensaje, throwable)

@JvmName("logInfoOrigen")
fun logInfo(origen: Any?, mensaje: String) = origen.logInfo(mensaje)
