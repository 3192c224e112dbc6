/*
 * Shows the credits screen. After the view is created it sets the toolbar buttons, attaches a
 * WebView client that shows a progress dialog while a page loads, and then loads HTML taken from
 * the repository parameters. Toolbar clicks open the main activity's left menu or right popup
 * menu.
 */
package es.zentetec.amtega.xeslin.view.creditos

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.common.EntitySuper
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturas
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.FragmentToolbar
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.viewmodel.main.ViewModelFragmentMain

class FragmentCreditos : FragmentSuper<ViewModelFragmentMain>(
    ViewModelFragmentMain::class,
    R.layout.fragment_creditos
), FragmentToolbar.ListenerLeftButton, FragmentToolbar.ListenerRightButton {

    private lateinit var adapter : AdapterRecyclerViewMultipleGeneric<EntityGrupoAbreviaturas>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentToolbar?.setLeftButtonImageAsMenu()
        // The three-dots button appears only when the stored parameter's contenedor flag is true.
        // A missing parameter throws at the !! operator.
        if (RepositoryParametro[ParametroRepositorio]!!.contenedor) {
            fragmentToolbar?.setRightButtonImageAsThreeDots()
        }

        // The client is set before the load below, so that load's start and finish callbacks pair
        // each progress dialog with its dismissal.
        getView()!!.findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgressDialog(R.string.generico_espere_por_favor)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                dismissProgressDialog()
                super.onPageFinished(view, url)
            }
        }
        // A null creditos gives null text through the safe call instead of throwing.
        val texto = RepositoryParametro[ParametroRepositorio]!!.creditos?.toString(context)
        // The text is loaded as UTF-8 HTML with no base URL and no history URL.
        getView()!!.findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, texto, "text/html", "utf-8", null)


    }

    /**
     * Accion sobre el boton izquierdo
     */
    override fun fragmentToolbarOnClickLeftButton() {
        (activity as? ActivityMain)?.openLeftMenu()
    }

    /**
     * Accion sobre el boton derecho
     */
    override fun fragmentToolbarOnClickRightButton() {
        (activity as? ActivityMain)?.openRightPopupMenu()
    }
}
