/*
 * Builds the navigation drawer content. It shows a header taken from the repository parameter and
 * a set of rows, and each row closes the drawer and changes the content frame of the hosting
 * ActivityMain. The Inicio row clears the back stack to return to the first content. Every other
 * row pushes a new fragment instance through putFragmentOnFrameLayoutContenido, so repeated taps
 * stack repeated entries. Host calls use a safe cast, so in any other activity the rows do
 * nothing.
 */
package es.zentetec.amtega.xeslin.view.main

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.view.abreviaturas.FragmentAbreviaturas
import es.zentetec.amtega.xeslin.view.acercade.FragmentAcercaDe
import es.zentetec.amtega.xeslin.view.caracteristicas.FragmentCaracteristicas
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.configuracion.FragmentConfiguracion
import es.zentetec.amtega.xeslin.view.creditos.FragmentCreditos
import es.zentetec.amtega.xeslin.view.favoritos.FragmentFavoritos
import es.zentetec.amtega.xeslin.view.ultimasbusquedas.FragmentUltimasBusquedas
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric
import java.util.Locale

class FragmentLeftMenu : FragmentSuper<ViewModelGeneric>(
    ViewModelGeneric::class,
    R.layout.fragment_leftmenu
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no repository parameter is stored, the header stays as the layout defines it. For a
        // contenedor repository the header is text, using the short name when present and
        // otherwise the full name, and the image is hidden. For any other repository it shows the
        // logo resource and hides the text.
        RepositoryParametro.get(ParametroRepositorio)?.let { entityRepositorio ->
            if (entityRepositorio.contenedor) {
                requireView().findViewById<AppCompatTextView>(R.id.textViewLogo).text =
                        if (entityRepositorio.nombreCorto != null)
                            // Locale.getDefault() makes the upper-casing follow the device
                            // language's case rules.
                            entityRepositorio.nombreCorto.uppercase(Locale.getDefault())
                        else
                            entityRepositorio.nombre.uppercase(Locale.getDefault())

                requireView().findViewById<AppCompatImageView>(R.id.imageViewLogo).visibility = View.GONE
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.imageViewLogo)
                    .setImageResource(entityRepositorio.logoResourceId)

                requireView().findViewById<AppCompatTextView>(R.id.textViewLogo).visibility = View.GONE
            }
        }

        // Returns to home by popping every content entry added from this menu, which leaves the
        // FragmentMain placed by init.
        requireView().findViewById<LinearLayout>(R.id.linearLayoutInicio).setOnClickListener {
            (activity as? ActivityMain)?.closeLeftMenu()
            (activity as? ActivityMain)?.clearBackStack()
        }

        // Each row from here down follows the same steps: close the drawer, then replace the
        // content with a fresh fragment and record a back-stack entry.
        requireView().findViewById<LinearLayout>(R.id.linearLayoutUltimasBusquedas)
            .setOnClickListener {
                (activity as? ActivityMain)?.closeLeftMenu()
                (activity as? ActivityMain)
                    ?.putFragmentOnFrameLayoutContenido(FragmentUltimasBusquedas())
            }

        requireView().findViewById<LinearLayout>(R.id.linearLayoutFavoritos).setOnClickListener {
            (activity as? ActivityMain)?.closeLeftMenu()
            (activity as? ActivityMain)
                ?.putFragmentOnFrameLayoutContenido(FragmentFavoritos())
        }

        requireView().findViewById<LinearLayout>(R.id.linearLayoutCaracteristicas)
            .setOnClickListener {
                (activity as? ActivityMain)?.closeLeftMenu()
                (activity as? ActivityMain)
                    ?.putFragmentOnFrameLayoutContenido(FragmentCaracteristicas())
            }

        requireView().findViewById<LinearLayout>(R.id.linearLayoutAbreviaturas).setOnClickListener {
            (activity as? ActivityMain)?.closeLeftMenu()
            (activity as? ActivityMain)
                ?.putFragmentOnFrameLayoutContenido(FragmentAbreviaturas())
        }

        requireView().findViewById<LinearLayout>(R.id.linearLayoutCreditos).setOnClickListener {
            (activity as? ActivityMain)?.closeLeftMenu()
            (activity as? ActivityMain)
                ?.putFragmentOnFrameLayoutContenido(FragmentCreditos())
        }

        requireView().findViewById<LinearLayout>(R.id.linearLayoutConfiguarcion)
            .setOnClickListener {
                (activity as? ActivityMain)?.closeLeftMenu()
                (activity as? ActivityMain)
                    ?.putFragmentOnFrameLayoutContenido(FragmentConfiguracion())
            }

        // Like the other rows, this creates a new fragment on every tap, even when the same screen
        // is already showing.
        requireView().findViewById<LinearLayout>(R.id.linearLayoutAcercaDe).setOnClickListener {
            (activity as? ActivityMain)?.closeLeftMenu()
            (activity as? ActivityMain)
                ?.putFragmentOnFrameLayoutContenido(FragmentAcercaDe())
        }
    }

}
