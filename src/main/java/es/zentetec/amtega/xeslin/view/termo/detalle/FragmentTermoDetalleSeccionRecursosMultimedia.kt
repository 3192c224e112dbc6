/*
 * A detail section with a text title above a horizontally scrolling row of multimedia resources.
 * Like the chronology section, chainable setters store the title and the list in fields before
 * display. onViewCreated binds them through the generic adapter with
 * ViewHolderFactoryRecursoMultimedia. The values are not kept in the arguments, so they are lost
 * when the system recreates the fragment.
 */
package es.zentetec.amtega.xeslin.view.termo.detalle

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteRecursoMultimedia
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoDetalleSeccionRecursosMultimedia : FragmentSuper<ViewModelGeneric>(ViewModelGeneric::class, R.layout.fragment_termo_detalle_seccion_recursos_multimedia) {
    /**
     * Defaults stand when a setter is skipped: a blank title and an empty row.
     */
    private var tituloSeccion: String = ""
    private var recursosMultimedia: List<EntityRemoteRecursoMultimedia> = listOf()

    fun setTituloSeccion(tituloSeccion: String): FragmentTermoDetalleSeccionRecursosMultimedia {
        this.tituloSeccion = tituloSeccion
        return this
    }

    fun setRecursosMultimedia(recursosMultimedia: List<EntityRemoteRecursoMultimedia>): FragmentTermoDetalleSeccionRecursosMultimedia {
        this.recursosMultimedia = recursosMultimedia
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<AppCompatTextView>(R.id.textViewSeccionTitulo).text = tituloSeccion
        // Horizontal and not reversed: the first resource is at the start edge and the row scrolls
        // sideways.
        getView()!!.findViewById<RecyclerView>(R.id.recyclerViewSeccionElementos).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        getView()!!.findViewById<RecyclerView>(R.id.recyclerViewSeccionElementos).adapter = AdapterRecyclerViewMultipleGeneric(recursosMultimedia, ViewHolderFactoryRecursoMultimedia)
    }
}
