/*
 * A Robolectric test of the main screen. It fetches 30 random terms, starts ActivityMain and
 * checks that there is one FragmentTermoAleatorioCard per term. It also checks that each card
 * holds the summary fragment for its term's type and shows the lemma. It then taps the first sense
 * number of term 101's card. It expects an intent for ActivityTermoDetalle carrying that id, and a
 * logged analytics event whose value is TERMOS_ALEATORIOS. The tocar helper turns a child view's
 * position into coordinates inside the card's root view before it sends the touch events.
 */
package es.zentetec.amtega.xeslin

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoEnciclopedico
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoLexicoComplexo
import es.zentetec.amtega.xeslin.model.entity.local.tipo.termo.EntityTipoTermoLexicoSimplificado
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryTermoAleatorio
import es.zentetec.amtega.xeslin.model.task.TaskGetTermosAleatorios
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.view.main.FragmentMain
import es.zentetec.amtega.xeslin.view.termo.aleatorio.FragmentTermoAleatorioCard
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import es.zentetec.amtega.xeslin.view.termo.enciclopedico.resumido.FragmentTermoEnciclopedicoResumido
import es.zentetec.amtega.xeslin.view.termo.lexico.complexo.resumido.FragmentTermoLexicoComplexoResumido
import es.zentetec.amtega.xeslin.view.termo.lexico.simplificado.resumido.FragmentTermoLexicoSimplificadoResumido
import es.zentetec.amtega.xeslin.view.termo.resumido.FragmentTermoResumido
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PantallaPrincipalTest : Proba() {

    @Test
    fun oneCardPerRandomTermWithTheSummaryOfItsTypeAndATapOpensTheTerm() {
        // The test reads the list from RepositoryTermoAleatorio right after this task runs, and
        // the card count is checked against that list.
        TaskGetTermosAleatorios(BuildConfig.idRepositorio, 30).execute()
        val termos = RepositoryTermoAleatorio.getAll()
        // setup() takes the activity through create, start and resume. Draining the main looper
        // afterwards lets posted fragment transactions finish before fragments are looked up.
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        idle()
        val fragmentMain = main.supportFragmentManager.findFragmentById(R.id.frameLayoutContenido) as FragmentMain
        // Only card fragments are counted, so other children of FragmentMain do not change the
        // comparison.
        val cards = fragmentMain.childFragmentManager.fragments.filterIsInstance<FragmentTermoAleatorioCard>()
        assertEquals(termos.size, cards.size)

        // The cast fails the test if a card's frameLayoutTermo holds no fragment or a fragment of
        // another type.
        val resumos = cards.map { it.childFragmentManager.findFragmentById(R.id.frameLayoutTermo) as FragmentTermoResumido<*> }
        for (resumo in resumos) {
            val termo = resumo.getTermoAleatorio()!!
            // A term type other than the three listed gives null here. Because resumo::class is
            // never null, the next assertion fails for that term, and the lemma is the failure
            // message.
            val esperado = when (termo.getTipoTermo()) {
                EntityTipoTermoLexicoSimplificado -> FragmentTermoLexicoSimplificadoResumido::class
                EntityTipoTermoLexicoComplexo -> FragmentTermoLexicoComplexoResumido::class
                EntityTipoTermoEnciclopedico -> FragmentTermoEnciclopedicoResumido::class
                else -> null
            }
            assertEquals(termo.lema, esperado, resumo::class)
            assertEquals(termo.lema, resumo.requireView().findViewById<AppCompatTextView>(R.id.textViewLema).text.toString())
        }

        // "casa": three numbered senses in the card; a tap inside the senses list (on the number of
        // the first sense) reaches the card and opens the term.
        val casa = resumos.first { it.getIdTermo() == 101 }
        // These are the sense rows inside the summary of term 101.
        val acepcions = casa.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, acepcions.adapter!!.itemCount)
        // fila returns the laid-out row, or builds and binds one through the adapter when the list
        // has not laid that position out.
        assertEquals("1", fila(acepcions, 0).findViewById<AppCompatTextView>(R.id.textViewAcepcionNumero).text.toString())
        // Nothing may be started before the tap, so any intent found later comes from the tap.
        assertNull(shadowOf(main).nextStartedActivity)
        // The touch goes through the card's root rather than straight to the number view, so the
        // card's own touch handling must let it reach the code that opens the term.
        tocar(casa.requireView(), fila(acepcions, 0).findViewById(R.id.textViewAcepcionNumero))
        // agardar drains the main looper repeatedly for up to 15 seconds until an intent has been
        // started.
        val intent = agardar { shadowOf(main).nextStartedActivity }
        assertEquals(ActivityTermoDetalle::class.java.name, intent.component!!.className)
        assertEquals(101, intent.getSerializableExtra("idTermo"))
        // This checks only the most recently logged event, which should be the one recorded by the
        // tap.
        assertEquals("TERMOS_ALEATORIOS", FirebaseAnalytics.eventos.last().second[FirebaseAnalytics.Param.VALUE])
    }

    /** A finger down and up over [vista], delivered through [raiz] as the window would. */
    private fun tocar(raiz: View, vista: View) {
        // Both views report window coordinates, but dispatchTouchEvent on raiz expects coordinates
        // in raiz's own frame. For example, vista at (40, 300) with size 20x30 and raiz at (0,
        // 200) give x = 40 - 0 + 10 = 50 and y = 300 - 200 + 15 = 115, the centre of vista.
        val posicion = IntArray(2).also { vista.getLocationInWindow(it) }
        val orixe = IntArray(2).also { raiz.getLocationInWindow(it) }
        val x = (posicion[0] - orixe[0] + vista.width / 2).toFloat()
        val y = (posicion[1] - orixe[1] + vista.height / 2).toFloat()
        // Both events share agora as their down time, which makes them one gesture; the UP event
        // is timed 50 ms after the DOWN.
        val agora = SystemClock.uptimeMillis()
        raiz.dispatchTouchEvent(MotionEvent.obtain(agora, agora, MotionEvent.ACTION_DOWN, x, y, 0))
        raiz.dispatchTouchEvent(MotionEvent.obtain(agora, agora + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Draining the looper runs any click callbacks posted while the touch was handled.
        idle()
    }
}
