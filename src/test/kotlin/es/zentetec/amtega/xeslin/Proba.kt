package es.zentetec.amtega.xeslin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.squareup.picasso.PicassoProvider
import es.zentetec.amtega.xeslin.stub.ServidorDicionario
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shared set-up for the app's tests: the dictionary stand-in on 127.0.0.1, Picasso's provider
 * (the host's part) and waits that let background threads and the paused main looper run.
 */
abstract class Proba {

    @Before
    fun prepararHost() {
        ServidorDicionario.urlBase
        Robolectric.setupContentProvider(PicassoProvider::class.java, "es.zentetec.amtega.xeslin.com.squareup.picasso")
    }

    /** Runs the main looper until [condicion] gives a value, or fails after [segundos]. */
    fun <T> agardar(segundos: Int = 15, condicion: () -> T?): T {
        val limite = System.currentTimeMillis() + segundos * 1000L
        while (System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle()
            condicion()?.let { if (it != false) return it }
            Thread.sleep(20)
        }
        fail("Timed out after $segundos s")
        throw IllegalStateException()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The next activity that [activity] asked to start, waiting for it. */
    fun seguinte(activity: Activity): Intent = agardar { shadowOf(activity).nextStartedActivity }

    /** Opens the detail of term [id] with the extra that ActivityTermoDetalle.Arguments carries. */
    fun abrirDetalle(id: Int): ActivityTermoDetalle {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityTermoDetalle::class.java)
        ActivityTermoDetalle.ArgumentIdTermo.putExtra(intent, id)
        return Robolectric.buildActivity(ActivityTermoDetalle::class.java, intent).setup().get()
    }
}

/** The row view at [posicion], laid out by the list or bound for the test when the list has not laid it out. */
fun fila(recycler: androidx.recyclerview.widget.RecyclerView, posicion: Int): View {
    recycler.findViewHolderForAdapterPosition(posicion)?.let { return it.itemView }
    val adapter = recycler.adapter!!
    val holder = adapter.createViewHolder(recycler, adapter.getItemViewType(posicion))
    adapter.bindViewHolder(holder, posicion)
    return holder.itemView
}
