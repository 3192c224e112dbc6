/*
 * A detail section with a text title above a vertical chronology list. Chainable setters keep the
 * title and entries in plain fields, which must be set before the view is created. onViewCreated
 * then binds them through the generic adapter with ViewHolderFactoryCronoloxia. The fields are not
 * stored in the arguments, so a fragment recreated by the system starts with a blank title and no
 * entries.
 */
package es.zentetec.amtega.xeslin.view.termo.detalle

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryCronoloxia
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoDetalleSeccionCronoloxia : FragmentSuper<ViewModelGeneric>(ViewModelGeneric::class, R.layout.fragment_termo_detalle_seccion_cronoloxia) {
    /**
     * Defaults used when a setter is never called: a blank title and an empty list, which renders
     * only the header.
     */
    private var tituloSeccion: String = ""
    private var cronologia: List<ViewHolderFactoryCronoloxia.Cronoloxia> = listOf()

    fun setTituloSeccion(tituloSeccion: String): FragmentTermoDetalleSeccionCronoloxia {
        this.tituloSeccion = tituloSeccion
        return this
    }

    fun setCronologia(cronologia: List<ViewHolderFactoryCronoloxia.Cronoloxia>): FragmentTermoDetalleSeccionCronoloxia {
        this.cronologia = cronologia
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<AppCompatTextView>(R.id.textViewSeccionTitulo).text = tituloSeccion
        // Vertical and not reversed, so the first entry of the list is drawn at the top.
        getView()!!.findViewById<RecyclerView>(R.id.recyclerViewSeccionElementos).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        getView()!!.findViewById<RecyclerView>(R.id.recyclerViewSeccionElementos).adapter = AdapterRecyclerViewMultipleGeneric(cronologia, ViewHolderFactoryCronoloxia)
    }
}
