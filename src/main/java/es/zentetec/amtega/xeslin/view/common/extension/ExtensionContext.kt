package es.zentetec.amtega.xeslin.view.common.extension

import android.content.Context

import androidx.annotation.RawRes

import es.zentetec.amtega.xeslin.common.extension.logError

import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Obtiene el contenido en forma de texto de un fichero de recursos crudos, el cual podremos
 * usar para mostrar su contenido en elementos como por ejemplo WebViews.
 *
 * @param id identificador del recurso crudo a consultar.
 * @param charset codificación con la que leer el contenido del recurso.
 * @return si el recurso crudo se pudo leer sin errores, un String con el contenido del fichero.
 * En caso contrario, un String vacío.
 */
fun Context.getStringFromRawResource(@RawRes id: Int, charset: String): String {
    var inputStream: InputStream? = null
    var byteArrayOutputStream: ByteArrayOutputStream? = null
    try {
        inputStream = resources.openRawResource(id)
        byteArrayOutputStream = ByteArrayOutputStream()
        var currentRead: Int
        val buffer = ByteArray(1024)
        // read returns -1 at end of stream; only currentRead bytes are copied, since a chunk may
        // be under 1024.
        while (inputStream.read(buffer).also { currentRead = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, currentRead)
        }
        return byteArrayOutputStream.toString(charset)
    } catch (ex: Exception) {
        logError(this, ex)
    } finally {
        // Each stream closes in its own try, so one failing close still lets the other run.
        try {
            byteArrayOutputStream?.close()
        } catch (ex: Exception) {
            logError(this, ex)
        }
        try {
            inputStream?.close()
        } catch (ex: Exception) {
            logError(this, ex)
        }
    }
    // Reached only when reading or decoding failed, after the error was logged.
    return ""
}
