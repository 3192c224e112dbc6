/*
 * Shows a features page in a WebView hosted by the main activity. The HTML comes from the
 * repository parameter stored in RepositoryParametro, turned into a string with the fragment's
 * context. A progress dialog is shown while each page loads. The toolbar's left button opens the
 * activity's left menu. The right button shows three dots only when the parameter's contenedor
 * flag is set, and it opens the activity's right popup menu.
 */
package es.zentetec.amtega.xeslin.view.caracteristicas

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturas
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.FragmentToolbar
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.viewmodel.main.ViewModelFragmentMain

class FragmentCaracteristicas : FragmentSuper<ViewModelFragmentMain>(ViewModelFragmentMain::class,R.layout.fragment_caracteristicas),FragmentToolbar.ListenerLeftButton,FragmentToolbar.ListenerRightButton{

    private var adapter: AdapterRecyclerViewMultipleGeneric<EntityGrupoAbreviaturas>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentToolbar?.setLeftButtonImageAsMenu()

        // The !! throws if no repository parameter is stored, so that parameter must be set before
        // this view is created.
        if(RepositoryParametro[ParametroRepositorio]!!.contenedor){
            fragmentToolbar?.setRightButtonImageAsThreeDots()
        }

        requireView().findViewById<WebView>(R.id.webView).apply {
            // The client is installed before the load further down, so onPageStarted fires for
            // that first load too. The dialog it shows is then closed by onPageFinished.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    showProgressDialog(R.string.generico_espere_por_favor)
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    dismissProgressDialog()
                    super.onPageFinished(view, url)
                }
            }
        }

        requireView().findViewById<WebView>(R.id.webView).apply {
            // A null base URL and history URL load the string as standalone HTML, read as UTF-8
            // with the text/html type.
            loadDataWithBaseURL(null, RepositoryParametro[ParametroRepositorio]!!.caracteristicas?.toString(this@FragmentCaracteristicas.context),"text/html","utf-8", null)
        }
    }

    override fun fragmentToolbarOnClickLeftButton() {
        (activity as? ActivityMain)?.openLeftMenu()
    }

    override fun fragmentToolbarOnClickRightButton() {
        (activity as? ActivityMain)?.openRightPopupMenu()
    }
}
