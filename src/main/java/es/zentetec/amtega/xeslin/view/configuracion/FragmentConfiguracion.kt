/*
 * Settings screen that shows the saved language and analytics choice, and lets the user clear
 * saved searches and favourites. onViewCreated fills the two labels from RepositoryParametro and
 * wires the click handlers. Each analytics or clearing action opens a two-button dialog from
 * constructorDialogo, and its buttons get their listeners only after it is built. A language is
 * picked in a child FragmentDialogConfiguracionIdiomas, which calls back onIdiomaSeleccionado.
 * That method saves the language and asks ActivityMain to rebuild its content around a new
 * instance of this screen.
 */
package es.zentetec.amtega.xeslin.view.configuracion

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdioma
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroGoogleAnalytics
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroIdioma
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.FragmentToolbar
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.viewmodel.configuracion.ViewModelFragmentConfiguracion

/**
 * The language dialog finds this listener through its parentFragment, so it must be shown with
 * childFragmentManager for the callback to arrive.
 */
class FragmentConfiguracion : FragmentSuper<ViewModelFragmentConfiguracion>(
    ViewModelFragmentConfiguracion::class,
    R.layout.fragment_configuracion
), FragmentToolbar.ListenerLeftButton, FragmentDialogConfiguracionIdiomas.Listener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The icon only changes the look; clicks on this button reach
        // fragmentToolbarOnClickLeftButton through the ListenerLeftButton interface.
        fragmentToolbar?.setLeftButtonImageAsMenu()

        with(requireView()) {

            // The label starts from the saved parameter, and onIdiomaSeleccionado updates it after
            // a new pick.
            findViewById<AppCompatTextView>(R.id.textViewIdioma).setText(RepositoryParametro[ParametroIdioma].nombre)

            findViewById<AppCompatTextView>(R.id.textViewIdioma).setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    // childFragmentManager makes this fragment the dialog's parentFragment, which
                    // is the only route the selected language takes back here.
                    FragmentDialogConfiguracionIdiomas().show(childFragmentManager, null)
                }

            })

            // The label follows the saved flag: true shows the allow text and false the deny text;
            // the dialog buttons below keep it in step after each change.
            if (RepositoryParametro[ParametroGoogleAnalytics]) {
                findViewById<AppCompatTextView>(R.id.textViewAnalytics).setText(getString(R.string.configuracion_dialogo_permitir))
            } else {
                findViewById<AppCompatTextView>(R.id.textViewAnalytics).setText(getString(R.string.configuracion_dialogo_denegar))
            }

            findViewById<AppCompatTextView>(R.id.textViewAnalytics).setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    // buttonA gets the deny label and buttonB the allow label, and the listeners
                    // below follow that order.
                    val dialog = constructorDialogo(
                        getString(R.string.configuracion_google_analytics),
                        getString(R.string.configuracion_google_analytics_contenido),
                        getString(R.string.configuracion_dialogo_denegar),
                        getString(R.string.configuracion_dialogo_permitir)
                    )

                    dialog.findViewById<Button>(R.id.buttonA).setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View) {
                            viewModel.denegarGoogleAnalytics()
                            // This findViewById resolves against the fragment's root view from
                            // with(requireView()), not against the dialog, so the label changes
                            // without re-reading the repository.
                            findViewById<AppCompatTextView>(R.id.textViewAnalytics).setText(getString(R.string.configuracion_dialogo_denegar))
                            dialog.dismiss()
                        }
                    })

                    dialog.findViewById<Button>(R.id.buttonB).setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View) {
                            viewModel.aprobarGoogleAnalytics()
                            findViewById<AppCompatTextView>(R.id.textViewAnalytics).setText(getString(R.string.configuracion_dialogo_permitir))
                            dialog.dismiss()
                        }

                    })

                    dialog.show()

                }

            })

            findViewById<Button>(R.id.buttonLimpiarBusquedas).setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    val dialog = constructorDialogo(
                        getString(R.string.configuracion_limpiar_busquedas),
                        getString(R.string.configuracion_limpiar_busquedas_contenido),
                        getString(R.string.configuracion_dialogo_cancelar),
                        getString(R.string.configuracion_dialogo_limpar)
                    )

                    // Cancel only closes the dialog; nothing is cleared.
                    dialog.findViewById<Button>(R.id.buttonA).setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View) {
                            dialog.dismiss()
                        }

                    })

                    dialog.findViewById<Button>(R.id.buttonB).setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View) {
                            // The view model does the clearing; nothing on this screen shows the
                            // searches, so no label needs updating.
                            viewModel.borrarBusquedas()
                            dialog.dismiss()
                        }

                    })

                    dialog.show()
                }

            })

            findViewById<Button>(R.id.buttonLimpiarFavoritos).setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    val dialog = constructorDialogo(
                        getString(R.string.configuracion_limpiar_favoritos),
                        getString(R.string.configuracion_limpiar_favoritos_contenido),
                        getString(R.string.configuracion_dialogo_cancelar),
                        getString(R.string.configuracion_dialogo_limpar)
                    )

                    dialog.findViewById<Button>(R.id.buttonA).setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View) {
                            // Cancel leaves favourites untouched.
                            dialog.dismiss()
                        }

                    })

                    dialog.findViewById<Button>(R.id.buttonB).setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View) {
                            viewModel.borrarFavoritos()
                            dialog.dismiss()
                        }

                    })

                    dialog.show()
                }

            })
        }
    }

    /**
     * If the host activity is not ActivityMain, the safe cast makes this a no-op.
     */
    override fun fragmentToolbarOnClickLeftButton() {
        (activity as? ActivityMain)?.openLeftMenu()
    }

    override fun onIdiomaSeleccionado(idioma: EntityIdioma) {
        // The language is saved before the rebuild below, so code run during that rebuild that
        // reads ParametroIdioma from RepositoryParametro sees the new value.
        RepositoryParametro.save(ParametroIdioma, idioma)

        // This keeps the label right even when the host is not ActivityMain and no rebuild
        // happens.
        requireView().findViewById<AppCompatTextView>(R.id.textViewIdioma).setText(idioma.nombre)

        // Rebuild the main screen so the new language takes effect
        (activity as? ActivityMain)?.apply {
            cambiarIdioma(idioma)
            // The back stack is cleared before init and before re-adding this screen, so no
            // earlier screens stay on it.
            clearBackStack()
            init()
            // A new instance runs onViewCreated again and reads the language that was just saved.
            putFragmentOnFrameLayoutContenido(FragmentConfiguracion())
        }

    }

    /**
     * Builds the dialog without showing it; callers set the buttonA and buttonB listeners, then
     * call show(). It throws NullPointerException if the fragment has no context.
     */
    private fun constructorDialogo(titulo: String, contenido: String, botonA: String, botonB: String): Dialog {
        return Dialog(context ?: throw NullPointerException()).apply {
            setContentView(R.layout.fragment_configuracion_generic)

            findViewById<AppCompatTextView>(R.id.textViewTituloDialogo).text = titulo
            findViewById<TextView>(R.id.textViewContenidoDialogo).text = contenido

            findViewById<Button>(R.id.buttonA).text = botonA
            findViewById<Button>(R.id.buttonB).text = botonB

            // Removing the window background leaves only what the layout itself draws.
            window?.setBackgroundDrawable(null)

        }
    }

}
