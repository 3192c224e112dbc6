/*
 * Abstract detail section that shows a title from a string resource above a vertical list of
 * elements of type E. Subclasses supply the view model class, the title resource and a view holder
 * factory. They also implement the factory's Listener, because this fragment passes itself to the
 * adapter to receive selected elements. setElementos must be called before the view is created.
 */
package es.zentetec.amtega.xeslin.view.termo.detalle

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoDetalleSeccionElemento
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper

import kotlin.reflect.KClass

abstract class FragmentTermoDetalleSeccionListado<T : ViewModelSuper, E : Any>(viewModelClass: KClass<T>, @StringRes val tituloSeccionResourceId: Int, val viewHolderFactory: ViewHolderFactoryTermoDetalleSeccionElemento<E>) : FragmentSuper<T>(viewModelClass, R.layout.fragment_termo_detalle_seccion_listado), ViewHolderFactoryTermoDetalleSeccionElemento.Listener<E> {
    /**
     * Kept only in memory, not in the arguments; an empty list leaves the section with just its
     * title.
     */
    private var elementos: List<E> = listOf()

    fun setElementos(elementos: List<E>): FragmentTermoDetalleSeccionListado<T, E> {
        this.elementos = elementos
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<AppCompatTextView>(R.id.textViewSeccionTitulo).setText(tituloSeccionResourceId)
        getView()!!.findViewById<RecyclerView>(R.id.recyclerViewSeccionElementos).layoutManager = LinearLayoutManager(context)
        // Passing this as the listener routes selections reported by the factory's holders to the
        // subclass's onElementoSeleccionado.
        getView()!!.findViewById<RecyclerView>(R.id.recyclerViewSeccionElementos).adapter = AdapterRecyclerViewMultipleGeneric(elementos, this, viewHolderFactory)
    }
}
