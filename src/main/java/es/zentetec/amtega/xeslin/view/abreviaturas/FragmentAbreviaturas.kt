/*
 * Shows the abbreviations of the repository stored in the parameters, using one of two layouts
 * chosen by its contenedor flag. When it is set, the repository's abbreviations are rendered as
 * HTML in a WebView, and a progress dialog covers each page load. Otherwise a vertical list shows
 * every abbreviation group with its entries, and a horizontal strip of group names scrolls that
 * list to the tapped group. Both lists come from the same query sorted by id, so a group's
 * position in the strip matches its position in the main list. The toolbar buttons forward to
 * ActivityMain's menus.
 */
package es.zentetec.amtega.xeslin.view.abreviaturas

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturas
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryGrupoAbreviaturas
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.FragmentToolbar
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.viewmodel.main.ViewModelFragmentMain

/**
 * Fragmento con abreviaturas utilizadas
 *
 */
class FragmentAbreviaturas : FragmentSuper<ViewModelFragmentMain>(

    ViewModelFragmentMain::class,
    R.layout.fragment_abreviaturas
),
    FragmentToolbar.ListenerLeftButton,
    FragmentToolbar.ListenerRightButton {

    /**
     * Adapter of the horizontal group-name strip, not of the main list. It is set only in the
     * non-contenedor layout, and only the strip's listener reads it.
     */
    private lateinit var adapter: AdapterRecyclerViewMultipleGeneric<EntityGrupoAbreviaturas>


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both layouts get the menu icon on the left, but only the WebView layout gets the
        // three-dots button on the right.
        fragmentToolbar?.setLeftButtonImageAsMenu()

        // Throws if no repository is stored.
        val repositorio = RepositoryParametro.get(ParametroRepositorio)!!

        // The stored repository's contenedor flag picks the layout, and only the chosen layout
        // container is made visible.
        if (repositorio.contenedor) {

            fragmentToolbar?.setRightButtonImageAsThreeDots()

            requireView().findViewById<LinearLayout>(R.id.linearLayoutWebView).visibility =
                View.VISIBLE

            requireView().findViewById<WebView>(R.id.webView).webViewClient = object :
                WebViewClient() {

                // Each page start opens the progress dialog, and the matching onPageFinished
                // closes it.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

                    showProgressDialog(R.string.generico_espere_por_favor)

                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {

                    dismissProgressDialog()

                    super.onPageFinished(view, url)
                }
            }

            // The HTML comes from the repository's abreviaturas converted with the fragment's
            // context. If abreviaturas is null, null is passed as the page data.
            requireView().findViewById<WebView>(R.id.webView).loadData(
                repositorio.abreviaturas?.toString(context),
                "text/html",
                "utf-8"
            )
        } else {

            requireView().findViewById<LinearLayout>(R.id.linearLayoutEstatico).visibility =
                View.VISIBLE

            // Kept in a local variable because the strip's listener later scrolls the main list
            // through this same manager.
            val linearLayoutManager = LinearLayoutManager(activity)

            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager

            // Main list: groups sorted by id, each drawn by ViewHolderFactoryGrupoAbreviaturas,
            // which nests that group's abbreviations.
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
                AdapterRecyclerViewMultipleGeneric<EntityGrupoAbreviaturas>(
                    RepositoryGrupoAbreviaturas.getAll().sortedBy { it.id },
                    *arrayOf(
                        ViewHolderFactoryGrupoAbreviaturas
                    )
                )


            requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)


            // A second query with the same sort gives the strip a list in the same order, so
            // indexes line up between the two lists.
            val items = RepositoryGrupoAbreviaturas.getAll().sortedBy { it.id }

            requireView().findViewById<RecyclerView>(R.id.recyclerViewGruposAbreviaturasNombres).layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            // The tapped group's index is looked up in the strip adapter and then applied to the
            // main list. For example, with a top padding of 16 px, the group at index 3 is
            // scrolled to with an offset of -16.
            val listenerLista: ViewHolderFactoryGrupoAbreviaturasNombre.Listener = object :
                ViewHolderFactoryGrupoAbreviaturasNombre.Listener {

                override fun onGrupoAbreviaturasSeleccionado(
                    grupoAbreviaturas: EntityGrupoAbreviaturas
                ) {

                    // Desplaza la lista principal hasta el grupo seleccionado
                    linearLayoutManager.scrollToPositionWithOffset(
                        this@FragmentAbreviaturas.adapter.getItemPosition(grupoAbreviaturas),
                        -requireView().findViewById<RecyclerView>(R.id.recyclerView).paddingTop
                    )

                }
            }

            // The listener is handed to the adapter so that taps on group names reach
            // onGrupoAbreviaturasSeleccionado.
            adapter = AdapterRecyclerViewMultipleGeneric<EntityGrupoAbreviaturas>(
                items,
                listenerLista,
                *arrayOf(
                    ViewHolderFactoryGrupoAbreviaturasNombre
                )
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerViewGruposAbreviaturasNombres).adapter =
                adapter
            requireView().findViewById<RecyclerView>(R.id.recyclerViewGruposAbreviaturasNombres).setHasFixedSize(true)
        }
    }

    /**
     * The safe cast means nothing happens when the host is not ActivityMain.
     */
    override fun fragmentToolbarOnClickLeftButton() {

        (activity as? ActivityMain)?.openLeftMenu()
    }

    override fun fragmentToolbarOnClickRightButton() {

        (activity as? ActivityMain)?.openRightPopupMenu()
    }
}
