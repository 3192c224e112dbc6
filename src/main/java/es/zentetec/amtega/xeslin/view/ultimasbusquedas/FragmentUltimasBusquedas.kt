/*
 * Lists the recent searches and lets the search field filter them by lemma. The list is held in
 * the view model and filled from the repository only when the fragment is created without saved
 * state. The adapter is rebuilt in onResume and after every text change, so the screen always
 * mirrors the current contents of that list. The toolbar buttons forward to the main activity's
 * menus and do nothing when hosted by another activity.
 */
package es.zentetec.amtega.xeslin.view.ultimasbusquedas

import android.content.ComponentName
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryUltimasBusquedas
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.view.common.FragmentCampoBusqueda
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.FragmentToolbar
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoCompacto
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import es.zentetec.amtega.xeslin.viewmodel.ultimasbusquedas.ViewModelFragmentUltimasBusquedas

/**
 * Serves as the listener for both toolbar buttons and for the search field callbacks.
 */
class FragmentUltimasBusquedas : FragmentSuper<ViewModelFragmentUltimasBusquedas>(ViewModelFragmentUltimasBusquedas::class, R.layout.fragment_ultimas_busquedas), FragmentToolbar.ListenerLeftButton, FragmentToolbar.ListenerRightButton, FragmentCampoBusqueda.Listener {

    /**************************************************************************************************
     *  Ciclo de vida
     **************************************************************************************************/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Barra superior
        fragmentToolbar?.setLeftButtonImageAsMenu()

        // Comprobar si la aplicación está configurada para un contenedor
        if ((RepositoryParametro.get(ParametroRepositorio) ?: throw NullPointerException()).contenedor) fragmentToolbar?.setRightButtonImageAsThreeDots()

        // Últimas búsquedas
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // Only loaded on a fresh creation. This keeps a recreated fragment from appending the same
        // searches again to the list already held by the view model.
        if (savedInstanceState == null) {
            viewModel.ultimasBusquedas.addAll(RepositoryUltimasBusquedas.getAll())
        }
    }

    /**
     * A new adapter is created on every call rather than notifying the existing one. An empty list
     * hides the recycler and shows the "no elements" text instead.
     */
    private fun cargarDatos() {
        if (viewModel.ultimasBusquedas.isNotEmpty()) {
            view!!.findViewById<TextView>(R.id.textViewSinElementos).visibility = View.GONE
            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter =
                AdapterRecyclerViewMultipleGeneric(
                    viewModel.ultimasBusquedas,
                    object : ViewHolderFactoryTermoCompacto.Listener {
                        override fun onTermoSeleccionado(termo: EntityRemoteTermo) {
                            // A term without an id opens the detail screen with -1.
                            val arguments = ActivityTermoDetalle.Arguments(termo.id ?: -1)
                            arguments.setComponent(ComponentName(context!!, ActivityTermoDetalle::class.java))
                            // Pasar los argumentos como extras del intent
                            for (value in arguments.builder.list) {
                                @Suppress("UNCHECKED_CAST")
                                val argument = value.argument as? ActivitySuper.Argument<Any>
                                argument?.putExtra(arguments, value.value as Any)
                            }
                            startActivity(arguments)
                        }

                        // Removing a term from favourites has no effect on this screen.
                        override fun onTermoQuitadoDeFavoritos(termo: EntityRemoteTermo) {
                            // No hacer nada
                        }
                    },
                    ViewHolderFactoryTermoCompacto(false)
                )
        } else {
            view!!.findViewById<TextView>(R.id.textViewSinElementos).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        }
    }

    /**************************************************************************************************
     *  Listeners
     **************************************************************************************************/

    /**
     * Métodos Listener
     */
    override fun fragmentToolbarOnClickLeftButton() {
        (activity as? ActivityMain)?.openLeftMenu()
    }

    /**
     * The safe cast turns this into a no-op when the host activity is not ActivityMain.
     */
    override fun fragmentToolbarOnClickRightButton() {
        (activity as? ActivityMain)?.openRightPopupMenu()
    }

    override fun onResume() {
        super.onResume()
        // This is where the list first appears, after onViewCreated has filled the view model, and
        // it is refreshed each time the fragment returns to the foreground.
        cargarDatos()
    }

    /**
     * Each change rereads every search from the repository. For example, "  casa " is trimmed to
     * "casa" and matches a lemma "Casa grande" ignoring case, while lemmas that are null never
     * match. Blank text restores the full list.
     */
    override fun fragmentCampoBusquedaOnTextoCambiado(texto: String) {
        if (texto.trim().isBlank()) {
            viewModel.ultimasBusquedas.clear()
            viewModel.ultimasBusquedas.addAll(RepositoryUltimasBusquedas.getAll())
        } else {
            viewModel.ultimasBusquedas.clear()
            viewModel.ultimasBusquedas.addAll(RepositoryUltimasBusquedas.getAll().filter { it.lema?.contains(texto.trim(), true) == true })
        }

        cargarDatos()
    }
}
