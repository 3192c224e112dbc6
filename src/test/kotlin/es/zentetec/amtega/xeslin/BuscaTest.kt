/*
 * Robolectric tests of the autocomplete search field on the main screen, driven as a user would
 * drive it. escribir types into the field's EditText and returns the suggestion texts once a new
 * adapter is attached. Tapping a suggestion row then starts the term's detail, opens a
 * FragmentDialogTermoSeleccion to choose among several terms, shows an alert, or does nothing. The
 * activity and the field are built lazily, so whatever a test saves before first using them is
 * already in place when ActivityMain starts.
 */
package es.zentetec.amtega.xeslin

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.local.repositorio.EntityRepositorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryUltimasBusquedas
import es.zentetec.amtega.xeslin.view.common.FragmentCampoBusquedaAutocomplete
import es.zentetec.amtega.xeslin.view.common.FragmentDialogAlert
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.view.main.FragmentMain
import es.zentetec.amtega.xeslin.view.termo.FragmentDialogTermoSeleccion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuscaTest : Proba() {

    private val main by lazy { Robolectric.buildActivity(ActivityMain::class.java).setup().get() }
    /**
     * The field is a child of FragmentMain, so it is found through that fragment's
     * childFragmentManager, not the activity's.
     */
    private val campo by lazy {
        val fragmentMain = main.supportFragmentManager.findFragmentById(R.id.frameLayoutContenido) as FragmentMain
        fragmentMain.childFragmentManager.findFragmentById(R.id.fragmentCampoBusquedaAutocomplete) as FragmentCampoBusquedaAutocomplete
    }
    private val suxestions get() = campo.requireView().findViewById<RecyclerView>(R.id.recyclerViewAutocomplete)

    /** Types [texto] and waits for the suggestions, which come once typing pauses. */
    private fun escribir(texto: String): List<String> {
        val anteriores = suxestions.adapter
        campo.requireView().findViewById<AppCompatEditText>(R.id.editTextBusqueda).setText(texto)
        // The adapter held before setText is matched by identity, which keeps the wait from ending
        // on the previous list; the two steps must stay in this order.
        agardar { suxestions.adapter?.takeIf { it !== anteriores } }
        assertEquals(View.VISIBLE, campo.requireView().findViewById<ScrollView>(R.id.scrollViewAutocomplete).visibility)
        return (0 until suxestions.adapter!!.itemCount).map { fila(suxestions, it).findViewById<TextView>(android.R.id.text1).text.toString() }
    }

    @Test
    fun suggestionsThenOneMatchOpensTheTermAndSavesItAsRecent() {
        // The uppercase "CAS" matches lowercase lemmas and "Castelao" alike, so the match ignores
        // case.
        assertEquals(listOf("casa", "casiña", "Castelao"), escribir("CAS"))
        fila(suxestions, 0).performClick()
        val intent = agardar { shadowOf(main).nextStartedActivity }
        assertEquals(101, intent.getSerializableExtra("idTermo"))
        assertEquals(listOf(101), RepositoryUltimasBusquedas.getAll().map { it.id })
        // last() checks only the newest logged event, a SEARCH event carrying the lemma of the
        // tapped row.
        assertEquals(FirebaseAnalytics.Event.SEARCH to mapOf("LEMA" to "casa"), FirebaseAnalytics.eventos.last())
    }

    @Test
    fun textWithNoMatchShowsTheNoResultsRowWhichDoesNothing() {
        assertEquals(listOf(main.getString(R.string.campo_busqueda_autocomplete_no_resultados)), escribir("xyz"))
        fila(suxestions, 0).performClick()
        // The sleep and idle give any delayed work the tap might start a chance to run before the
        // test asserts that nothing was started.
        Thread.sleep(500)
        idle()
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(campo.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun severalMatchesOfferAChoiceWhoseRowsOpenTheChosenTerm() {
        // Two terms share the lemma "banco", yet only one suggestion row appears; the choice
        // between them comes after the tap.
        assertEquals(listOf("banco"), escribir("ban"))
        fila(suxestions, 0).performClick()
        val dialogo = agardar { campo.childFragmentManager.findFragmentByTag("FragmentDialogTermoSeleccion") as? FragmentDialogTermoSeleccion }
        idle()
        val filas = dialogo.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, filas.adapter!!.itemCount)
        // Row 1 holds the second "banco", marked with the superscript "2", and opening it sends id
        // 105.
        assertEquals("2", fila(filas, 1).findViewById<AppCompatTextView>(R.id.textViewSuperIndice).text.toString())
        fila(filas, 1).performClick()
        val intent = agardar { shadowOf(main).nextStartedActivity }
        assertEquals(105, intent.getSerializableExtra("idTermo"))
        assertEquals(listOf(105), RepositoryUltimasBusquedas.getAll().map { it.id })
    }

    @Test
    fun aFailedLookupShowsTheAlert() {
        assertEquals(listOf("casa", "casiña", "Castelao"), escribir("cas"))
        // Switched only after the suggestions are checked, so the failure this test expects
        // reaches the lookup made on the tap, not the suggestions.
        RepositoryParametro.save(ParametroRepositorio, EntityRepositorio(99, "Outro", null, R.drawable.logo, false, null, null, null, null, null, null))
        fila(suxestions, 0).performClick()
        val alerta = agardar { campo.childFragmentManager.fragments.filterIsInstance<FragmentDialogAlert>().firstOrNull() }
        assertEquals(main.getString(R.string.termo_detalle_error), alerta.requireArguments().getString("message"))
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
