/*
 * Robolectric tests of the configuration screen reached from the main activity's drawer, and of
 * the analytics setting it controls. abrirConfiguracion builds ActivityMain, taps the drawer row
 * and returns the FragmentConfiguracion now in frameLayoutContenido. Choices made in its dialogs
 * are checked both in the repositories and in the screen's labels. The last test instead opens a
 * term's detail and reads FirebaseAnalytics.eventos, first with the setting on and then with it
 * off.
 */
package es.zentetec.amtega.xeslin

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdiomaCastellano
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroGoogleAnalytics
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroIdioma
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryFavoritos
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryUltimasBusquedas
import es.zentetec.amtega.xeslin.view.configuracion.FragmentConfiguracion
import es.zentetec.amtega.xeslin.view.configuracion.FragmentDialogConfiguracionIdiomas
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConfiguracionTest : Proba() {

    /**
     * Set by abrirConfiguracion, which a test must call before using it.
     */
    private lateinit var main: ActivityMain

    private fun abrirConfiguracion(): Fragment {
        main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        main.findViewById<View>(R.id.linearLayoutConfiguarcion).performClick()
        idle()
        return main.supportFragmentManager.findFragmentById(R.id.frameLayoutContenido) as FragmentConfiguracion
    }

    private fun boton(dialogo: Dialog, id: Int) = dialogo.findViewById<Button>(id)

    @Test
    fun choosingCastellanoStoresItAndRebuildsTheScreensInThatLanguage() {
        val configuracion = abrirConfiguracion()
        assertEquals("Galego", configuracion.requireView().findViewById<TextView>(R.id.textViewIdioma).text.toString())
        configuracion.requireView().findViewById<View>(R.id.textViewIdioma).performClick()
        idle()
        val dialogo = configuracion.childFragmentManager.fragments.filterIsInstance<FragmentDialogConfiguracionIdiomas>().single()
        val filas = dialogo.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val idiomas = (0 until filas.adapter!!.itemCount).map { fila(filas, it).findViewById<TextView>(R.id.textViewIdioma) }
        assertEquals(setOf("Galego", "Castellano"), idiomas.map { it.text.toString() }.toSet())
        // Rows are picked by text, not position, because the languages are checked only as a set,
        // in no fixed order.
        idiomas.first { it.text == "Castellano" }.performClick()
        idle()

        assertEquals(EntityIdiomaCastellano, RepositoryParametro[ParametroIdioma])
        val nova = main.supportFragmentManager.findFragmentById(R.id.frameLayoutContenido) as FragmentConfiguracion
        // A different instance proves the screen was rebuilt after the choice rather than
        // relabelled in place.
        assertTrue(nova !== configuracion)
        assertEquals("Castellano", nova.requireView().findViewById<TextView>(R.id.textViewIdioma).text.toString())
        assertEquals("Limpiar últimas búsquedas", nova.requireView().findViewById<Button>(R.id.buttonLimpiarBusquedas).text.toString())
        // The single entry is the one added by opening configuration from the drawer; rebuilding
        // in the new language replaced the screen without stacking another entry.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun analyticsChoiceIsStoredAndRelabelled() {
        val configuracion = abrirConfiguracion().requireView()
        val etiqueta = configuracion.findViewById<TextView>(R.id.textViewAnalytics)
        assertEquals("Permitir", etiqueta.text.toString())
        etiqueta.performClick()
        // In this dialog buttonA denies and buttonB allows. In the clearing dialogs below, buttonA
        // leaves the lists as they are and buttonB empties them.
        boton(ShadowDialog.getLatestDialog(), R.id.buttonA).performClick()
        assertFalse(RepositoryParametro[ParametroGoogleAnalytics])
        assertEquals("Denegar", etiqueta.text.toString())
        etiqueta.performClick()
        boton(ShadowDialog.getLatestDialog(), R.id.buttonB).performClick()
        assertTrue(RepositoryParametro[ParametroGoogleAnalytics])
        assertEquals("Permitir", etiqueta.text.toString())
    }

    @Test
    fun clearingRecentSearchesAndFavouritesWaitsForTheConfirmButton() {
        val termo = EntityRemoteTermo(id = 101, lema = "casa", repId = 1, repNome = "Digalego")
        RepositoryUltimasBusquedas.save(termo)
        RepositoryFavoritos.save(termo)
        val configuracion = abrirConfiguracion().requireView()
        // Each button is paired with a lambda that reads its repository again, so every check sees
        // the current contents and not a list taken before the tap.
        for ((id, lista) in listOf<Pair<Int, () -> List<EntityRemoteTermo>>>(
            R.id.buttonLimpiarBusquedas to { RepositoryUltimasBusquedas.getAll() },
            R.id.buttonLimpiarFavoritos to { RepositoryFavoritos.getAll() })) {
            configuracion.findViewById<View>(id).performClick()
            boton(ShadowDialog.getLatestDialog(), R.id.buttonA).performClick()
            // The pause gives a late deletion time to happen, so a count of 1 really shows that
            // the cancel left the list alone.
            Thread.sleep(200)
            assertEquals(1, lista().size)
            configuracion.findViewById<View>(id).performClick()
            val dialogo = ShadowDialog.getLatestDialog()
            boton(dialogo, R.id.buttonB).performClick()
            // The list is polled until it is empty before the test checks that the confirming
            // button also closed its dialog.
            agardar { lista().isEmpty() }
            assertFalse(dialogo.isShowing)
        }
    }

    @Test
    fun analyticsEventsAreRecordedOnlyWhenAllowed() {
        val detalle = abrirDetalle(101)
        agardar { detalle.supportFragmentManager.findFragmentById(R.id.frameLayoutTermo) as? FragmentTermoDetalle<*> }
        // Opening the detail may already log events; clearing here leaves only the three taps
        // below, in tap order.
        FirebaseAnalytics.eventos.clear()
        val botons = listOf(R.id.textViewTraducciones, R.id.imageViewCompartir, R.id.textViewFavorito)
        botons.forEach { detalle.findViewById<View>(it).performClick() }
        assertEquals(listOf(FirebaseAnalytics.Event.VIEW_ITEM, FirebaseAnalytics.Event.SHARE, FirebaseAnalytics.Event.SELECT_CONTENT),
            FirebaseAnalytics.eventos.map { it.first })
        assertEquals("TRADUCIONS", FirebaseAnalytics.eventos[0].second[FirebaseAnalytics.Param.VALUE])
        // The third event, from the favourite button, carries the term's data: the id as an Int,
        // the repository id as the string "1" and the repository name in capitals, with "Digalego"
        // becoming "DIGALEGO".
        assertEquals(mapOf("CONT_ID" to 101, "LEMA" to "casa", "REPOSITORIO_ID" to "1", "REPOSITORIO_NOME" to "DIGALEGO", "value" to "FAVORITO"),
            FirebaseAnalytics.eventos[2].second)

        RepositoryParametro.save(ParametroGoogleAnalytics, false)
        FirebaseAnalytics.eventos.clear()
        // The translations tap in the first round left a dialog open; closing every DialogFragment
        // lets the second round start from the same screen.
        detalle.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() }
        botons.forEach { detalle.findViewById<View>(it).performClick() }
        assertTrue(FirebaseAnalytics.eventos.isEmpty())
    }
}
