/*
 * Shows the user's saved favourite terms as a list that the search field filters. onViewCreated
 * sets up the toolbar, the search hint and the list's layout manager. On every resume and every
 * change to the search text, cargarDatos calls filtrar to refill viewModel.favoritos from
 * RepositoryFavoritos, then shows either the list or the empty-state text. Tapping a term opens
 * its detail screen only if it belongs to the currently stored repository, and removing a
 * favourite triggers another reload.
 */
package es.zentetec.amtega.xeslin.view.favoritos

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryFavoritos
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.view.common.FragmentCampoBusqueda
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.FragmentToolbar
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoCompacto
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import es.zentetec.amtega.xeslin.viewmodel.favoritos.ViewModelFragmentFavoritos

class FragmentFavoritos : FragmentSuper<ViewModelFragmentFavoritos>(ViewModelFragmentFavoritos::class, R.layout.fragment_favoritos), FragmentToolbar.ListenerLeftButton, FragmentToolbar.ListenerRightButton, FragmentCampoBusqueda.Listener{

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        fragmentToolbar?.setLeftButtonImageAsMenu()

        // The three-dots button and the favourites hint appear only when the stored
        // ParametroRepositorio has contenedor set; the !! throws if RepositoryParametro.get
        // returns null.
        if (RepositoryParametro.get(ParametroRepositorio)!!.contenedor){
            fragmentToolbar?.setRightButtonImageAsThreeDots()

            (childFragmentManager.findFragmentById(R.id.fragmentCampoBusqueda) as? FragmentCampoBusqueda)?.setHint(resources.getString(R.string.campo_busqueda_hint_favoritos))
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
    }

    private fun cargarDatos(){

        // If the search fragment is absent, an empty string is passed, and filtrar treats that as
        // no filter, so every favourite is loaded.
        filtrar((childFragmentManager.findFragmentById(R.id.fragmentCampoBusqueda) as? FragmentCampoBusqueda)?.getTexto() ?: "")

        if (viewModel.favoritos.isNotEmpty()){

            requireView().findViewById<TextView>(R.id.textViewSinElementos).visibility = View.GONE

            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            // A new adapter is built over the same viewModel.favoritos list on each reload, so the
            // list shows the freshly filtered contents.
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = AdapterRecyclerViewMultipleGeneric(viewModel.favoritos, object: ViewHolderFactoryTermoCompacto.Listener{

                override fun onTermoSeleccionado(termo: EntityRemoteTermo) {

                    // Detail opens only for terms whose repId equals the stored repository id;
                    // otherwise a dialog names the term's repository (repNome). A null term id is
                    // passed as -1.
                    if (termo.repId == RepositoryParametro.get(ParametroRepositorio)?.id){
                        startActivity(ActivityTermoDetalle.Arguments(termo.id ?: -1))
                    }else{
                        AlertDialog.Builder(context!!)
                                .create()
                                .apply {
                                    setMessage(this@FragmentFavoritos.resources.getString(R.string.favoritos_outro_dicionario, termo.repNome))
                                    setCancelable(false)
                                    // The button's handler is empty, so clicking it only closes
                                    // the dialog; because setCancelable(false) is set, this button
                                    // is the only way to close it.
                                    setButton(AlertDialog.BUTTON_POSITIVE, resources.getString(R.string.generico_aceptar)) { dialog, which -> }
                                }.show()
                    }
                }

                override fun onTermoQuitadoDeFavoritos(termo: EntityRemoteTermo) {
                    // Reloading applies the current filter again and switches to the empty-state
                    // text if the last favourite was removed.
                    cargarDatos()
                }

            }, ViewHolderFactoryTermoCompacto(seccionFavoritos = true))

        }else{
            requireView().findViewById<TextView>(R.id.textViewSinElementos).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        }

    }

    override fun fragmentToolbarOnClickLeftButton() { (activity as? ActivityMain)?.openLeftMenu() }

    override fun fragmentToolbarOnClickRightButton() { (activity as? ActivityMain)?.openRightPopupMenu() }

    override fun onResume() {
        super.onResume()
        cargarDatos()
    }

    private fun filtrar(texto: String){

        // The text is trimmed before both the blank check and the match. For example, " cas "
        // matches the lema "Casa" case-insensitively, and "   " loads every favourite.
        if (texto.trim().isBlank()){

            viewModel.favoritos.clear()
            // Sorting is by upper-cased lema, and a null lema sorts as "", so such terms come
            // first here. The filtered branch drops them, because null == true is false.
            viewModel.favoritos.addAll(RepositoryFavoritos.getAll().sortedBy { it.lema?.toUpperCase() ?: "" })

        }else{

            viewModel.favoritos.clear()
            viewModel.favoritos.addAll(RepositoryFavoritos.getAll().filter { it.lema?.contains(texto.trim(), ignoreCase = true) == true }.sortedBy { it.lema?.toUpperCase() ?: "" })

        }
    }

    override fun fragmentCampoBusquedaOnTextoCambiado(texto: String) {
        // Each keystroke reloads the favourites from the repository and rebuilds the adapter.
        cargarDatos()
    }

}
