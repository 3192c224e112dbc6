/*
 * Shows one term's translations as a list inside a dialog. The caller stores an
 * EntityRemoteTraduccions in the argument bundle through setArguments. onViewCreated reads it
 * back, pairs each of seven language labels from string resources with the matching field, and
 * binds that list through the generic adapter with ViewHolderFactoryTraduccion. onResume then
 * sizes the dialog window.
 */
package es.zentetec.amtega.xeslin.view.termo.detalle

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTraduccions
import es.zentetec.amtega.xeslin.view.common.FragmentDialogSuper
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentDialogTermoDetalleNoutrosIdiomas : FragmentDialogSuper<ViewModelGeneric>(ViewModelGeneric::class, R.layout.fragment_termo_detalle_noutros_idiomas) {
    /**
     * Returns this so it can be chained after construction, and must run before the dialog is
     * shown because onViewCreated reads the bundle; a null traduccions is stored as is and
     * produces rows with null values.
     */
    fun setArguments(traduccions: EntityRemoteTraduccions?): FragmentDialogTermoDetalleNoutrosIdiomas {
        // The bundle is created only when missing, so keys already put in it are kept.
        if (getArguments() == null) {
            setArguments(Bundle())
        }
        getArguments()!!.putSerializable("traduccions", traduccions)
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the window's default background so only the layout's own drawing shows around the
        // content.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The safe cast turns a missing key or a value of another type into null, and every row
        // below then carries a null translation.
        val traduccions: EntityRemoteTraduccions? = arguments?.getSerializable("traduccions") as? EntityRemoteTraduccions
        // The row order is fixed (Portuguese, English, Castilian, Italian, German, Chinese,
        // French), and all seven rows are added even when their values are null.
        val traducciones: MutableList<ViewHolderFactoryTraduccion.Traduccion> = mutableListOf()
        traducciones.add(ViewHolderFactoryTraduccion.Traduccion(getString(R.string.termo_detalle_noutros_idiomas_portugues), traduccions?.portugues))
        traducciones.add(ViewHolderFactoryTraduccion.Traduccion(getString(R.string.termo_detalle_noutros_idiomas_ingles), traduccions?.ingles))
        traducciones.add(ViewHolderFactoryTraduccion.Traduccion(getString(R.string.termo_detalle_noutros_idiomas_castelan), traduccions?.castellano))
        traducciones.add(ViewHolderFactoryTraduccion.Traduccion(getString(R.string.termo_detalle_noutros_idiomas_italiano), traduccions?.italiano))
        traducciones.add(ViewHolderFactoryTraduccion.Traduccion(getString(R.string.termo_detalle_noutros_idiomas_aleman), traduccions?.aleman))
        traducciones.add(ViewHolderFactoryTraduccion.Traduccion(getString(R.string.termo_detalle_noutros_idiomas_chines), traduccions?.chino))
        traducciones.add(ViewHolderFactoryTraduccion.Traduccion(getString(R.string.termo_detalle_noutros_idiomas_frances), traduccions?.frances))
        getView()!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        getView()!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = AdapterRecyclerViewMultipleGeneric(traducciones, ViewHolderFactoryTraduccion)
    }

    override fun onResume() {
        super.onResume()
        // Full screen width and content height, reapplied each time the dialog resumes.
        dialog?.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
