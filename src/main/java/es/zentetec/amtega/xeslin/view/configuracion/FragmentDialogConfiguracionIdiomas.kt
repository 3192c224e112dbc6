/*
 * Dialog fragment that lists every language from RepositoryIdioma in a vertical RecyclerView. A
 * tap closes the dialog and hands the language to the parent fragment if it implements Listener;
 * otherwise the pick is dropped. onViewCreated makes the window transparent and sets the adapter.
 * onResume stretches the window to full width and content height.
 */
package es.zentetec.amtega.xeslin.view.configuracion

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdioma
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryIdioma
import es.zentetec.amtega.xeslin.view.common.FragmentDialogSuper
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentDialogConfiguracionIdiomas : FragmentDialogSuper<ViewModelGeneric>(
    ViewModelGeneric::class,
    R.layout.fragment_configuracion_idiomas
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog ?: throw NullPointerException()).window.setBackgroundDrawableResource(android.R.color.transparent)

        with(requireView()) {
            // With no layout manager the RecyclerView would lay out no items.
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)

            findViewById<RecyclerView>(R.id.recyclerView).adapter = AdapterRecyclerViewMultipleGeneric(
                RepositoryIdioma.getAll(),
                object : ViewHolderFactoryConfiguracionIdioma.Listener {

                    override fun onIdiomaSeleccionado(idioma: EntityIdioma) {
                        // The dialog closes before the parent is told, because the parent may tear
                        // down and rebuild the screen in its handler.
                        dismiss()

                        (parentFragment as? Listener)?.onIdiomaSeleccionado(idioma)
                    }

                },
                ViewHolderFactoryConfiguracionIdioma
            )
        }
    }

    /**
     * This runs on every resume and throws if the dialog has no window.
     */
    override fun onResume() {
        super.onResume()

        (dialog?.window ?: throw NullPointerException()).setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

    }

    /**
     * The parent fragment implements this; it is reached only through parentFragment.
     */
    interface Listener {
        fun onIdiomaSeleccionado(idioma: EntityIdioma)
    }

}
