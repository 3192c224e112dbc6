/*
 * Robolectric tests of a term's detail screen. abrir starts ActivityTermoDetalle through
 * abrirDetalle, polls until frameLayoutTermo holds a FragmentTermoDetalle, and keeps the activity
 * in a field so later taps and started intents are read from it. The subclass of that fragment
 * follows the kind of term (lexical complex, lexical simplified or encyclopedic). Each kind fills
 * its own fields and adds its own section fragments to childFragmentManager. Other tests cover the
 * toolbar buttons for translations, favourite and share, a restore after process death, and the
 * retry or cancel alert of a failed download.
 */
package es.zentetec.amtega.xeslin

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryFavoritos
import es.zentetec.amtega.xeslin.view.common.FragmentDialogAlert
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentDialogTermoDetalleNoutrosIdiomas
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalle
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionCronoloxia
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionRecursosMultimedia
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionTermosRelacionados
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionTermosVecinos
import es.zentetec.amtega.xeslin.view.termo.enciclopedico.detalle.FragmentTermoEnciclopedicoDetalle
import es.zentetec.amtega.xeslin.view.termo.lexico.complexo.detalle.*
import es.zentetec.amtega.xeslin.view.termo.lexico.simplificado.detalle.FragmentTermoLexicoSimplificadoDetalle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetalleTest : Proba() {

    /**
     * Replaced by each call to abrir and by tests that build an activity themselves, so after each
     * of these it names the latest activity.
     */
    private lateinit var activity: ActivityTermoDetalle

    /** Opens the detail of [id] as the app's Arguments would, and waits for the download. */
    private fun abrir(id: Int): FragmentTermoDetalle<*> {
        activity = abrirDetalle(id)
        // The safe cast keeps the result null while the slot is empty or holds another fragment,
        // so the wait goes on until the detail is in place; idle() then runs the queued
        // main-thread work before the caller reads views.
        return agardar { activity.supportFragmentManager.findFragmentById(R.id.frameLayoutTermo) as? FragmentTermoDetalle<*> }
            .also { idle() }
    }

    private fun texto(fragment: FragmentTermoDetalle<*>, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    private fun elementos(seccion: androidx.fragment.app.Fragment) =
        seccion.requireView().findViewById<RecyclerView>(R.id.recyclerViewSeccionElementos)

    @Test
    fun lexicalComplexTermShowsItsFieldsSensesLinkAndOneSectionPerList() {
        val detalle = abrir(101)
        assertTrue(detalle is FragmentTermoLexicoComplexoDetalle)
        assertEquals("casa", texto(detalle, R.id.textViewLema))
        assertEquals("< lat. casa", texto(detalle, R.id.textViewTipoTermoEtimoloxia))
        assertEquals("Plural: casas", texto(detalle, R.id.textViewTipoTermoPlural))
        assertEquals("domus", texto(detalle, R.id.textViewNomeCientifico))
        assertTrue(texto(detalle, R.id.textViewVerRepositorioExternoEnlace).endsWith("DICIONARIO EXTERNO"))
        val acepcions = detalle.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(3, acepcions.adapter!!.itemCount)
        assertEquals(2, fila(acepcions, 0).findViewById<RecyclerView>(R.id.recyclerViewSubacepcions).adapter!!.itemCount)
        // fila is applied twice: first to row 0 of the senses, then to row 0 of that sense's
        // nested list of sub-senses.
        val subacepcion = fila(fila(acepcions, 0).findViewById(R.id.recyclerViewSubacepcions), 0)
        // Each sub-sense line joins a label and the words, as in "Sinónimos fogar".
        assertEquals(listOf("Sinónimos fogar", "Antónimos rúa"), listOf(R.id.textViewSubacepcionSinonimo, R.id.textViewSubacepcionAntonimo)
            .map { subacepcion.findViewById<TextView>(it).text.toString() })
        // The stored senses keep their ids in the order 1, 2, 3.
        assertEquals(listOf(1, 2, 3), detalle.getTermo()!!.termoLexicoComplexo.acepcions!!.map { it.id })

        // The sections appear in a fixed order: neighbours, related terms, three multimedia
        // sections, then eight lists of the lexical complex term. The indices used below refer to
        // this order.
        val seccions = detalle.childFragmentManager.fragments
        assertEquals(
            listOf(
                FragmentTermoDetalleSeccionTermosVecinos::class, FragmentTermoDetalleSeccionTermosRelacionados::class,
                FragmentTermoDetalleSeccionRecursosMultimedia::class, FragmentTermoDetalleSeccionRecursosMultimedia::class,
                FragmentTermoDetalleSeccionRecursosMultimedia::class, FragmentTermoLexicoComplexoDetalleSinonimo::class,
                FragmentTermoLexicoComplexoDetalleAntonimo::class, FragmentTermoLexicoComplexoDetalleVariantes::class,
                FragmentTermoLexicoComplexoDetalleConfrontacions::class, FragmentTermoLexicoComplexoDetalleFormasIncorrectas::class,
                FragmentTermoLexicoComplexoDetalleFraseFeita::class, FragmentTermoLexicoComplexoDetalleCita::class,
                FragmentTermoLexicoComplexoDetalleRefran::class
            ),
            seccions.map { it::class }
        )
        // Neighbours in alphabetical order, ignoring accents: three before and three after.
        val vecinos = elementos(seccions[0])
        // Worked order around "casa": auga, banco and banco come before it, and casiña, Castelao
        // and fogar after. "banco" appears twice because two terms share that lemma. ñ sorts as n,
        // so "casiña" precedes "Castelao", and "casa" itself is left out.
        assertEquals(listOf("auga", "banco", "banco", "casiña", "Castelao", "fogar"),
            (0 until vecinos.adapter!!.itemCount).map { fila(vecinos, it).findViewById<TextView>(R.id.textViewTexto).text.toString() })
        // Index 9 is FragmentTermoLexicoComplexoDetalleFormasIncorrectas, whose first row is
        // "kasa".
        assertEquals("kasa", fila(elementos(seccions[9]), 0).findViewById<TextView>(R.id.textViewTexto).text.toString())
    }

    @Test
    fun simplifiedAndEncyclopedicTermsShowWhatTheirCodeSets() {
        val simplificado = abrir(102)
        assertTrue(simplificado is FragmentTermoLexicoSimplificadoDetalle)
        assertEquals("auga", texto(simplificado, R.id.textViewLema))
        // The displayed text is passed as the failure message, so a mismatch shows what was on
        // screen.
        assertTrue(texto(simplificado, R.id.textViewSignificado), texto(simplificado, R.id.textViewSignificado).contains("[Química]"))
        assertTrue(texto(simplificado, R.id.textViewSignificado).endsWith("Líquido transparente, sen cor nin cheiro."))
        assertEquals("H2O", texto(simplificado, R.id.textViewNomeCientifico))

        val enciclopedico = abrir(103)
        assertTrue(enciclopedico is FragmentTermoEnciclopedicoDetalle)
        assertEquals("PERSOEIRO", texto(enciclopedico, R.id.textViewTipoTermoNome))
        // The type name shown above is "PERSOEIRO" for tipoTermoId 1.
        assertEquals(1, enciclopedico.getTermo()!!.termoEnciclopedico.tipoTermoId)
        assertTrue(texto(enciclopedico, R.id.textViewArtigo).startsWith("Escritora galega, autora de Cantares gallegos"))
        val cronoloxia = elementos(enciclopedico.childFragmentManager.fragments.filterIsInstance<FragmentTermoDetalleSeccionCronoloxia>().single())
        assertEquals(3, cronoloxia.adapter!!.itemCount)
        // Dates are shown as day/month/year without leading zeros.
        assertEquals("24/2/1837", fila(cronoloxia, 0).findViewById<TextView>(R.id.textViewData).text.toString())
        assertEquals(View.VISIBLE, fila(cronoloxia, 1).findViewById<View>(R.id.ViewLineaCronologiaFin).visibility)
        // Row 1 keeps its closing line visible, while the last row, index 2, hides it with
        // INVISIBLE.
        assertEquals(View.INVISIBLE, fila(cronoloxia, 2).findViewById<View>(R.id.ViewLineaCronologiaFin).visibility)
    }

    @Test
    fun tappingANeighbourOrARelatedTermOpensIt() {
        val detalle = abrir(101)
        // Neighbour row 0 is "auga", so the started intent carries its id, 102.
        fila(elementos(detalle.childFragmentManager.fragments.filterIsInstance<FragmentTermoDetalleSeccionTermosVecinos>().single()), 0).performClick()
        assertEquals(102, shadowOf(activity).nextStartedActivity.getSerializableExtra("idTermo"))
        fila(elementos(detalle.childFragmentManager.fragments.filterIsInstance<FragmentTermoDetalleSeccionTermosRelacionados>().single()), 1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityTermoDetalle::class.java.name, intent.component!!.className)
        // A related term opens in a new ActivityTermoDetalle, with its id carried as "idTermo".
        assertEquals(112, intent.getSerializableExtra("idTermo"))
    }

    @Test
    fun translationsOpenTheSevenLanguagesExceptForEncyclopedicTerms() {
        abrir(101)
        activity.findViewById<View>(R.id.textViewTraducciones).performClick()
        idle()
        val dialogo = activity.supportFragmentManager.findFragmentByTag("FragmentDialogTermoDetalleNoutrosIdiomas") as FragmentDialogTermoDetalleNoutrosIdiomas
        val filas = dialogo.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Seven rows in this fixed order, each read as the language name plus the translation.
        assertEquals(
            listOf("Portugués casa", "Inglés house", "Castelán casa", "Italiano casa", "Alemán Haus", "Chinés 房子", "Francés maison"),
            (0 until filas.adapter!!.itemCount).map {
                fila(filas, it).let { f -> f.findViewById<TextView>(R.id.textViewIdioma).text.toString() + " " + f.findViewById<TextView>(R.id.textViewTraduccion).text }
            })

        // abrir replaces activity, so the rest of the test works on the detail of the encyclopedic
        // term 103.
        abrir(103)
        val boton = activity.findViewById<View>(R.id.textViewTraducciones)
        // For this kind of term the button is dimmed to alpha 0.2, and its tap adds no dialog.
        assertEquals(0.2f, boton.alpha, 0.001f)
        boton.performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("FragmentDialogTermoDetalleNoutrosIdiomas"))
    }

    @Test
    fun theFavouriteButtonStoresTheTermAndASecondTapRemovesIt() {
        abrir(101)
        val boton = activity.findViewById<TextView>(R.id.textViewFavorito)
        assertEquals(activity.getString(R.string.termo_detalle_engadir_favorito), boton.text.toString())
        boton.performClick()
        val favorito = RepositoryFavoritos.getAll().single()
        // The stored favourite keeps the id together with the repository id and name the term came
        // with.
        assertEquals(listOf(101, 1, "Digalego"), listOf(favorito.id, favorito.repId, favorito.repNome))
        assertEquals(activity.getString(R.string.termo_detalle_quitar_favorito), boton.text.toString())
        boton.performClick()
        assertTrue(RepositoryFavoritos.getAll().isEmpty())
        assertEquals(activity.getString(R.string.termo_detalle_engadir_favorito), boton.text.toString())
    }

    @Test
    fun aDetailRestoredAfterItsProcessDiedDownloadsTheTermAgainSoItCanBeAFavourite() {
        abrir(101)
        // Saving state into a Bundle and building a new activity from the same intent with
        // setup(estado) reproduces a restore after the process died.
        val estado = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
        activity = Robolectric.buildActivity(ActivityTermoDetalle::class.java, activity.intent).setup(estado).get()
        // The end of the new download is marked by the progress dialog's tag going away; after
        // that, the favourite tap has a term to store.
        agardar { activity.supportFragmentManager.findFragmentByTag("FragmentDialogProgress") == null }
        idle()
        activity.findViewById<TextView>(R.id.textViewFavorito).performClick()
        assertEquals(101, RepositoryFavoritos.getAll().single().id)
    }

    @Test
    fun shareStartsAChooserWithTheTermsLink() {
        abrir(101)
        activity.findViewById<View>(R.id.imageViewCompartir).performClick()
        val selector = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, selector.action)
        val envio = selector.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, envio.action)
        // The link is the portal URL followed by the language code, the id and the lemma:
        // "/gl/termo/101/casa" for term 101 in Galician.
        assertEquals("${BuildConfig.urlPortalWeb}/gl/termo/101/casa", envio.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun multimediaRowsShowTheirIconAndOpenTheirUrl() {
        val detalle = abrir(101)
        val seccions = detalle.childFragmentManager.fragments.filterIsInstance<FragmentTermoDetalleSeccionRecursosMultimedia>()
        // Each section's first row is checked for an icon and then tapped. The section title and
        // the URL of the ACTION_VIEW intent are joined, so the order of the sections and their
        // URLs are checked together.
        val urls = seccions.map { seccion ->
            val filaRecurso = fila(elementos(seccion), 0)
            assertNotNull(filaRecurso.findViewById<ImageView>(R.id.imageViewImagen).drawable)
            filaRecurso.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            seccion.requireView().findViewById<TextView>(R.id.textViewSeccionTitulo).text.toString() + " " + intent.data
        }
        assertEquals(
            listOf("Imaxes https://media.example/casa.jpg", "Vídeos https://www.youtube.com/watch?v=abc123", "Audios https://media.example/casa.mp3"),
            urls)
    }

    @Test
    fun aFailedDownloadOffersRetryOrCancelAndTheBackArrowCloses() {
        // The download fails for id 9999, so the alert tagged
        // FragmentDialogAlertErrorDescargandoDatos is shown instead of the detail.
        activity = abrirDetalle(9999)
        val alerta = agardar { activity.supportFragmentManager.findFragmentByTag("FragmentDialogAlertErrorDescargandoDatos") as? FragmentDialogAlert }
        idle()
        (alerta.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Matching by identity against the first alert keeps the wait from accepting it again. A
        // new alert shows that the positive button retried and the retry failed.
        val outra = agardar {
            (activity.supportFragmentManager.findFragmentByTag("FragmentDialogAlertErrorDescargandoDatos") as? FragmentDialogAlert)?.takeIf { it !== alerta }
        }
        idle()
        // Retrying does not close the screen; only the negative button below finishes the
        // activity.
        assertFalse(activity.isFinishing)
        (outra.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)

        abrir(102)
        // The toolbar's left image acts as the back arrow and finishes the activity.
        activity.fragmentToolbar!!.requireView().findViewById<View>(R.id.imageViewLeft).performClick()
        assertTrue(activity.isFinishing)
    }
}
