/*
 * Dialog that lists a set of terms and opens the detail screen for the one the user taps. Callers
 * build it with setArguments, which stores the list under the key "termos"; onViewCreated reads it
 * back, clears the dialog background and fills the RecyclerView with compact term holders. A tap
 * first records the term in recent searches and then starts ActivityTermoDetalle. onResume
 * stretches the window to full width each time the dialog resumes.
 */
package es.zentetec.amtega.xeslin.view.termo

import android.content.ComponentName
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoUnion
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryUltimasBusquedas
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.view.common.FragmentDialogSuper
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.extension.getList
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoCompacto
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentDialogTermoSeleccion : FragmentDialogSuper<ViewModelGeneric>(ViewModelGeneric::class, R.layout.fragment_termo_seleccion){

    /**
     * Argumentos
     * */
    fun setArguments(termos: List<EntityRemoteTermoUnion>): FragmentDialogTermoSeleccion {
        // Creates the Bundle on first use, so the dialog can be built and configured in one
        // chained expression; a second call overwrites the same key.
        if (getArguments() == null) setArguments(Bundle())
        getArguments()?.also {
            // The list is stored as an array; the key "termos" must match the one onViewCreated
            // reads.
            it.putSerializable("termos", termos.toTypedArray())
        }
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
        * Eliminación de formas predeterminadas del dialog
        * */
        dialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)

        /*
        * argumentos
        * */
        val termos = arguments.getList<EntityRemoteTermoUnion>("termos")

        /*
        * RecyclerView
        * */
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = AdapterRecyclerViewMultipleGeneric(
            termos,
            object: ViewHolderFactoryTermoCompacto.Listener {
                // Removing a term from favourites is ignored in this dialog.
                override fun onTermoQuitadoDeFavoritos(termo: EntityRemoteTermo) {
                }

                override fun onTermoSeleccionado(termo: EntityRemoteTermo) {
                    // Saved before navigating, so the tapped term is recorded in recent searches.
                    RepositoryUltimasBusquedas.save(termo)
                    // A term without an id is passed as -1.
                    ActivityTermoDetalle.Arguments(termo.id ?: -1).also { argumentsActivityTermoDetalle ->
                        argumentsActivityTermoDetalle.setComponent(ComponentName(context!!, ActivityTermoDetalle::class.java))
                        // Each entry in the builder writes its value as an extra into the same
                        // Arguments intent; entries whose argument is not an
                        // ActivitySuper.Argument are skipped by the as? cast.
                        argumentsActivityTermoDetalle.builder.list.forEach {
                            @Suppress("UNCHECKED_CAST")
                            (it.argument as? ActivitySuper.Argument<Any>)?.putExtra(argumentsActivityTermoDetalle, it.value as Any)
                        }
                        startActivity(argumentsActivityTermoDetalle)
                    }
                }

            },
            ViewHolderFactoryTermoCompacto()
        )
    }

    override fun onResume() {
        super.onResume()
        // Makes the dialog fill the screen width while its height follows the content; the !!
        // throws if the dialog has no window.
        dialog?.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
