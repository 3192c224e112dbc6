/*
 * Robolectric tests of the main activity's side drawer and the screens it opens: favourites,
 * recent searches, features, credits, abbreviations, configuration and about. menu taps a drawer
 * row, runs the pending work and then calls animar. animar advances the main looper in 20 ms steps
 * and draws the window after each step, so the drawer's slide can finish before the screen in
 * frameLayoutContenido is read. Repository contents and the language parameter are saved before
 * menu is called, so the screen being opened reads them.
 */
package es.zentetec.amtega.xeslin

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdiomaCastellano
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroIdioma
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryFavoritos
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryUltimasBusquedas
import es.zentetec.amtega.xeslin.view.abreviaturas.FragmentAbreviaturas
import es.zentetec.amtega.xeslin.view.acercade.FragmentAcercaDe
import es.zentetec.amtega.xeslin.view.caracteristicas.FragmentCaracteristicas
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.configuracion.FragmentConfiguracion
import es.zentetec.amtega.xeslin.view.creditos.FragmentCreditos
import es.zentetec.amtega.xeslin.view.favoritos.FragmentFavoritos
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.view.main.FragmentMain
import es.zentetec.amtega.xeslin.view.ultimasbusquedas.FragmentUltimasBusquedas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MenuTest : Proba() {

    /**
     * Set by abrirMain, which each test calls first.
     */
    private lateinit var main: ActivityMain

    private fun abrirMain() {
        main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        idle()
    }

    private fun contido(): Fragment = main.supportFragmentManager.findFragmentById(R.id.frameLayoutContenido)!!

    /** Lets the drawer's slide run: frames drawn while the clock moves on. */
    private fun animar() {
        // A 1×1 bitmap is enough: the drawing only has to run, not be looked at.
        val lenzo = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        // 40 steps of 20 ms give the slide 800 ms of looper time.
        repeat(40) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            main.window.decorView.draw(lenzo)
        }
    }

    /** Taps a row of the drawer and returns the screen it shows. */
    private fun menu(fila: Int): Fragment {
        main.findViewById<View>(fila).performClick()
        idle()
        animar()
        return contido()
    }

    private fun lemas(recycler: RecyclerView) =
        (0 until recycler.adapter!!.itemCount).map { fila(recycler, it).findViewById<TextView>(R.id.textViewLema).text.toString() }

    private fun termo(id: Int, lema: String, repositorio: Int, nome: String) =
        EntityRemoteTermo(id = id, lema = lema, estructuraId = 1, repId = repositorio, repNome = nome)

    @Test
    fun drawerRowsShowTheirScreensHomeClearsTheBackStackAndTheLeftButtonOpensTheDrawer() {
        abrirMain()
        val filas = listOf(
            R.id.linearLayoutUltimasBusquedas to FragmentUltimasBusquedas::class, R.id.linearLayoutFavoritos to FragmentFavoritos::class,
            R.id.linearLayoutCaracteristicas to FragmentCaracteristicas::class, R.id.linearLayoutAbreviaturas to FragmentAbreviaturas::class,
            R.id.linearLayoutCreditos to FragmentCreditos::class, R.id.linearLayoutConfiguarcion to FragmentConfiguracion::class,
            R.id.linearLayoutAcercaDe to FragmentAcercaDe::class)
        for ((fila, clase) in filas) {
            val pantalla = menu(fila)
            assertEquals(clase, pantalla::class)
            // Opening a screen from the drawer leaves the drawer closed.
            assertFalse(main.isLeftMenuOpen())
            (pantalla as FragmentSuper<*>).fragmentToolbar!!.requireView().findViewById<View>(R.id.imageViewLeft).performClick()
            animar()
            // The class name in the message tells which screen's button failed.
            assertTrue(clase.simpleName, main.isLeftMenuOpen())
        }
        // Each of the seven rows added one back-stack entry.
        assertEquals(filas.size, main.supportFragmentManager.backStackEntryCount)
        assertEquals(FragmentMain::class, menu(R.id.linearLayoutInicio)::class)
        // Home empties the back stack rather than adding an entry for FragmentMain.
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
        assertFalse(main.isLeftMenuOpen())
    }

    @Test
    fun favouritesAreSortedFilteredOpenedOrNamedAndRemovable() {
        // The terms are saved out of order, with "Auga" in capitals, so that the screen's sorting
        // is checked.
        RepositoryFavoritos.save(termo(101, "casa", 1, "Digalego"))
        RepositoryFavoritos.save(termo(201, "dorna", 2, "Vocabulario do mar"))
        RepositoryFavoritos.save(termo(102, "Auga", 1, "Digalego"))
        RepositoryFavoritos.save(termo(104, "banco", 1, "Digalego"))
        abrirMain()
        val favoritos = menu(R.id.linearLayoutFavoritos)
        val lista = favoritos.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Sorted by lemma ignoring case: "Auga" comes first though it was saved third.
        assertEquals(listOf("Auga", "banco", "casa", "dorna"), lemas(lista))

        favoritos.requireView().findViewById<AppCompatEditText>(R.id.editTextBusqueda).setText(" AN ")
        // The filter ignores the surrounding spaces and the case, so " AN " keeps only "banco".
        assertEquals(listOf("banco"), lemas(lista))
        favoritos.requireView().findViewById<AppCompatEditText>(R.id.editTextBusqueda).setText("")

        // Row 2 of the sorted list is "casa", id 101.
        fila(lista, 2).performClick()
        assertEquals(101, shadowOf(main).nextStartedActivity.getSerializableExtra("idTermo"))
        fila(lista, 3).performClick()
        // Row 3, "dorna", belongs to repository 2, "Vocabulario do mar". Instead of opening it,
        // the screen shows an alert naming that dictionary.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        val aviso = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(main.getString(R.string.favoritos_outro_dicionario, "Vocabulario do mar"),
            aviso.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // The favourite icon on row 1 removes "banco" both from the shown list and from the
        // repository.
        fila(lista, 1).findViewById<View>(R.id.imageViewFavorito).performClick()
        assertEquals(listOf("Auga", "casa", "dorna"), lemas(lista))
        // The repository keeps save order (101, 201, 102), while the screen sorts; 104 is gone.
        assertEquals(listOf(101, 201, 102), RepositoryFavoritos.getAll().map { it.id })

        RepositoryFavoritos.deleteAll()
        // Reopened from the drawer so the screen is built with an empty repository.
        val baleiro = menu(R.id.linearLayoutFavoritos)
        assertEquals(View.VISIBLE, baleiro.requireView().findViewById<View>(R.id.textViewSinElementos).visibility)
        assertEquals(View.GONE, baleiro.requireView().findViewById<View>(R.id.recyclerView).visibility)
    }

    @Test
    fun recentSearchesAreNewestFirstBoundedWithoutRepeatsFilteredAndOpened() {
        abrirMain()
        // Before anything is saved, the recent-searches screen shows its empty text.
        assertEquals(View.VISIBLE, menu(R.id.linearLayoutUltimasBusquedas).requireView().findViewById<View>(R.id.textViewSinElementos).visibility)
        (1..25).forEach { RepositoryUltimasBusquedas.save(termo(it, "termo $it", 1, "Digalego")) }
        // Re-saving term 10 moves it to the front instead of adding a second entry.
        RepositoryUltimasBusquedas.save(termo(10, "termo 10", 1, "Digalego"))
        val ultimas = menu(R.id.linearLayoutUltimasBusquedas)
        val lista = ultimas.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Worked list, newest first: 10, then 25 down to 11, then 9 down to 6, which makes 20
        // entries; terms 1 to 5, the oldest, are dropped.
        val esperado = listOf(10) + (25 downTo 6).filter { it != 10 }
        assertEquals(esperado.map { "termo $it" }, lemas(lista))

        ultimas.requireView().findViewById<AppCompatEditText>(R.id.editTextBusqueda).setText("termo 1")
        // "termo 1" matches by containment and keeps the newest-first order: 10, then 19 down to
        // 11. Term 1 itself was already dropped.
        assertEquals(listOf("termo 10", "termo 19", "termo 18", "termo 17", "termo 16", "termo 15", "termo 14", "termo 13", "termo 12", "termo 11"), lemas(lista))
        fila(lista, 1).performClick()
        // Row 1 of the filtered list is "termo 19", so the intent carries id 19.
        assertEquals(19, shadowOf(main).nextStartedActivity.getSerializableExtra("idTermo"))
    }

    @Test
    fun featuresAndCreditsLoadTheHtmlOfTheCurrentLanguage() {
        abrirMain()
        // The HTML passed to loadDataWithBaseURL is compared with the raw resource text read as
        // UTF-8.
        fun html(fila: Int) = shadowOf(menu(fila).requireView().findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        fun raw(id: Int) = main.resources.openRawResource(id).readBytes().toString(Charsets.UTF_8)
        assertEquals(raw(R.raw.caracteristicas_gl), html(R.id.linearLayoutCaracteristicas))
        assertEquals(raw(R.raw.creditos_gl), html(R.id.linearLayoutCreditos))
        RepositoryParametro.save(ParametroIdioma, EntityIdiomaCastellano)
        // The screens are opened again after the language change, and now they load the _es
        // resources.
        assertEquals(raw(R.raw.caracteristicas_es), html(R.id.linearLayoutCaracteristicas))
        assertEquals(raw(R.raw.creditos_es), html(R.id.linearLayoutCreditos))
    }

    @Test
    fun abbreviationGroupsAreInOrderAndANameScrollsToItsGroup() {
        abrirMain()
        val abreviaturas = menu(R.id.linearLayoutAbreviaturas).requireView()
        val nomes = abreviaturas.findViewById<RecyclerView>(R.id.recyclerViewGruposAbreviaturasNombres)
        assertEquals(listOf("A", "B-D", "E-H", "I-N", "O-P", "Q-Z"),
            (0 until nomes.adapter!!.itemCount).map { fila(nomes, it).findViewById<TextView>(R.id.textViewNombre).text.toString() })
        val grupos = abreviaturas.findViewById<RecyclerView>(R.id.recyclerView)
        val primeiro = fila(grupos, 0)
        // The first group's first row shows the abbreviation and its expansion in one text.
        assertEquals("a. C. antes de Cristo", fila(primeiro.findViewById(R.id.recyclerViewAbreviaturas), 0)
            .findViewById<TextView>(R.id.textViewAbreviatura).text.toString())
        fila(nomes, 3).performClick()
        idle()
        // Tapping name 3, "I-N", scrolls the group list so that group 3 is the first one visible.
        assertEquals(3, (grupos.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun aboutNamesTheAppAndShowsTheCastilianLogosInCastellano() {
        abrirMain()
        val acercaDe = menu(R.id.linearLayoutAcercaDe).requireView()
        assertTrue(acercaDe.findViewById<TextView>(R.id.textViewAcercaDeContenido).text.startsWith(main.getString(R.string.app_name)))
        // createdFromResId gives the drawable resource the image was decoded from, which tells the
        // language variants apart.
        fun logo(vista: View) = shadowOf(vista.findViewById<ImageView>(R.id.imageViewXacobeo).drawable as BitmapDrawable).createdFromResId
        assertEquals(R.drawable.logo_xacobeo, logo(acercaDe))
        RepositoryParametro.save(ParametroIdioma, EntityIdiomaCastellano)
        // Opened again after Castellano is saved, so the screen picks the _es logos.
        val enCastelan = menu(R.id.linearLayoutAcercaDe).requireView()
        assertEquals(R.drawable.logo_xacobeo_es, logo(enCastelan))
        assertEquals(R.drawable.logo_feder_es,
            shadowOf(enCastelan.findViewById<ImageView>(R.id.imageViewFeder).drawable as BitmapDrawable).createdFromResId)
    }
}
