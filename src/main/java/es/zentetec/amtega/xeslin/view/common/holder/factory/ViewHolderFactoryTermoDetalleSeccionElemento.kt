package es.zentetec.amtega.xeslin.view.common.holder.factory

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener
import kotlin.reflect.KClass

/**
 * ViewHolderFactory genérico que transforma un elemento relacionado a un término (por ejemplo un antónimo,
 * una confrontación o una cita) en la vista de un elemento del detalle del término
 * (índice (si procede) y título) que se puede pulsar y sobre el que se emite el evento
 * {@link ViewHolderFactoryTermoDetalleSeccionElemento.Listener#onElementoSeleccionado(Object)}.
 *
 * <E> -> Tipo de elemento
 *
 * @see ViewHolderFactoryTermoDetalleSeccionElementoAntonimo
 * @see ViewHolderFactoryTermoDetalleSeccionElementoConfrontacion
 */
abstract class ViewHolderFactoryTermoDetalleSeccionElemento<E : Any> : ViewHolderFactorySuper<E> {

    /**
     * Every subclass shares this layout, so it must contain textViewSuperIndice and textViewTexto.
     */
    constructor(modelClass: KClass<E>) : super(R.layout.viewholder_termo_detalle_seccion_elemento, modelClass)

    interface Listener<E> : ViewHolderListener {

        fun onElementoSeleccionado(elemento: E)
    }

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder, entity: E, listener: ViewHolderListener) {

        // Establecemos el click listener
        if (listener is Listener<*>) {
            viewHolder.itemView.setOnClickListener {
                @Suppress("UNCHECKED_CAST")
                (listener as? Listener<E>)?.onElementoSeleccionado(entity)
            }
        }

        // Si tiene un índice lo mostramos
        this.getIndiceElemento(entity)?.run {
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSuperIndice).text = this
            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewSuperIndice).visibility = View.VISIBLE
        }

        // Establecemos el título
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewTexto).text = getTituloElemento(entity)
    }

    /**
     * Indica el título del elemento.
     *
     * @param elemento Elemento.
     *
     * @return Título del elemento.
     */
    abstract fun getTituloElemento(elemento: E): CharSequence

    /**
     * Indica el índice del elemento.
     *
     * @param elemento Elemento
     *
     * @return Índice del elemento (nulo si no dispone de índice).
     */
    open fun getIndiceElemento(elemento: E): CharSequence? {
        // By default elements have no index, so no superscript is shown unless a subclass
        // overrides this.
        return null
    }
}
