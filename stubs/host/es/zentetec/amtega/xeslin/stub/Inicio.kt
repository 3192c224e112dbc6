/*
 * Stand-in for the Android host (the device that starts the app). Under Robolectric it does what a
 * launcher does: starts the dictionary stand-in, installs Picasso's provider (nothing merges
 * library manifests here), opens the manifest's launcher activity, lets the splash hand over to
 * the main screen and writes a PNG of that screen to target/pantalla-principal.png.
 */
package es.zentetec.amtega.xeslin.stub

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.squareup.picasso.PicassoProvider
import es.zentetec.amtega.xeslin.view.splash.ActivitySplash
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

fun main() {
    val resultado = JUnitCore.runClasses(Inicio::class.java)
    resultado.failures.forEach { println(it.trace) }
    exitProcess(if (resultado.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Inicio {

    @Test
    fun arrancar() {
        ServidorDicionario.urlBase
        Robolectric.setupContentProvider(PicassoProvider::class.java, "es.zentetec.amtega.xeslin.com.squareup.picasso")
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        var seguinte: Intent? = null
        val limite = System.currentTimeMillis() + 30_000
        while (seguinte == null && System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle()
            seguinte = shadowOf(splash).nextStartedActivity
            Thread.sleep(50)
        }
        val clase = Class.forName(seguinte!!.component!!.className).asSubclass(android.app.Activity::class.java)
        val pantalla = Robolectric.buildActivity(clase, seguinte).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val raiz = pantalla.window.decorView
        val imaxe = Bitmap.createBitmap(raiz.width, raiz.height, Bitmap.Config.ARGB_8888)
        raiz.draw(Canvas(imaxe))
        val ficheiro = File(System.getProperty("xeslin.captura") ?: "target/pantalla-principal.png")
        ficheiro.parentFile?.mkdirs()
        ficheiro.outputStream().use { imaxe.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${clase.simpleName}: ${raiz.width}x${raiz.height} -> ${ficheiro.absolutePath}")
    }
}
