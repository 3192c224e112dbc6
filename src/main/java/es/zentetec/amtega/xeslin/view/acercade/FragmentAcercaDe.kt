/*
 * Shows the about screen inside the main activity. Once the view exists, it turns the toolbar's
 * left button into a menu button. When the stored language parameter is EntityIdiomaCastellano, it
 * swaps the two logos for their _es drawables. It then fills the content text from a format string
 * that receives the app name. Pressing the left button asks the hosting ActivityMain to open its
 * left menu; if the host is some other activity, nothing happens.
 */
package es.zentetec.amtega.xeslin.view.acercade

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdiomaCastellano
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroIdioma
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.FragmentToolbar
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.viewmodel.main.ViewModelFragmentMain

class FragmentAcercaDe : FragmentSuper<ViewModelFragmentMain>(ViewModelFragmentMain::class,R.layout.fragment_acerca_de),FragmentToolbar.ListenerLeftButton{

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentToolbar?.setLeftButtonImageAsMenu()

        // Any other language keeps whatever logos the layout itself declares.
        if(RepositoryParametro[ParametroIdioma] == EntityIdiomaCastellano){
            requireView().findViewById<ImageView>(R.id.imageViewXacobeo).setImageResource(R.drawable.logo_xacobeo_es)
            requireView().findViewById<ImageView>(R.id.imageViewFeder).setImageResource(R.drawable.logo_feder_es)
        }

        requireView().findViewById<TextView>(R.id.textViewAcercaDeContenido).apply {
            text = getString(R.string.acerca_de_contenido,getString(R.string.app_name))
        }
    }

    override fun fragmentToolbarOnClickLeftButton() {
        (activity as? ActivityMain)?.openLeftMenu()
    }

}
