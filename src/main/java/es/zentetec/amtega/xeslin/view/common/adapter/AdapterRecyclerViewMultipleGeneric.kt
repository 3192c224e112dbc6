package es.zentetec.amtega.xeslin.view.common.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryEmpty
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactorySuper
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListenerGeneric

import kotlin.reflect.full.isSuperclassOf

/**
 * Un adaptador que hereda de [Adapter] para poder contener diferentes tipos de entidades al mismo tiempo.
 *
 * El uso genérico consiste en pasar una colección de entidades y un número indeterminado de [ViewHolderFactorySuper].
 *
 * @see Adapter
 * @see ViewHolderFactoryEmpty
 * @see ViewHolderFactorySuper
 * @see ViewHolderListenerGeneric
 */
class AdapterRecyclerViewMultipleGeneric<T : Any> (
    val list: List<T>,
    private val listener: ViewHolderListener,
    vararg viewHolderFactories: ViewHolderFactorySuper<T>
) : Adapter<ViewHolder>() {

    // --- Atributos ---

    private val viewHolderFactories = viewHolderFactories

    // --- Constructores ---

    constructor (
        list: List<T>,
        vararg viewHolderFactories: ViewHolderFactorySuper<T>
    ) : this (
        list,
        ViewHolderListenerGeneric,
        *viewHolderFactories
    )

    // --- Métodos sobreescritos ---

    /**
     * Obtiene el identificador del layout según la posición si alguno de los [ViewHolderFactorySuper] coincide con el tipo del [T].
     */
    override fun getItemViewType(position: Int): Int {
        // TODO: Ver como optimizarlo para que no sea un ForEach.

        return viewHolderFactories
            .forEach {
                // The first factory whose entityClass is the item's class or one of its
                // superclasses wins. A general factory placed before a more specific one hides it.
                if (it.entityClass.isSuperclassOf(list[position]::class)) {
                    // The layout id is used as the view type, so each factory needs its own
                    // layout; onCreateViewHolder maps the id back to a factory.
                    return it.viewHolderLayout
                }
            }.let {
                // Reached only when no factory matches the item. forEach yields Unit, so the empty
                // holder's layout is returned here.
                return@let ViewHolderFactoryEmpty.viewHolderLayout
            }
    }

    /**
     * Crea un [ViewHolder] de tipo [ViewHolder] o cualquiera de los [ViewHolderFactorySuper] según el tipo de [T].
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) : ViewHolder {
        // If two factories share a layout id, the first one creates every holder for that type.
        val viewHolderFactory = viewHolderFactories
            .firstOrNull {
                return@firstOrNull (
                    it.viewHolderLayout == viewType
                )
            }

        // Falls back to an empty holder when no factory has this layout or the factory returns
        // null.
        return viewHolderFactory
            ?.newViewHolderInstance (
                parent
            ) ?: ViewHolderFactoryEmpty
                .newViewHolderInstance (
                    parent
                )
    }

    /**
     * Coloca los elementos a los atributos del [holder] haciendo un enlace de datos con [T] y un [ViewHolderListenerGeneric].
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // This uses the same first-match rule as getItemViewType, so the binding factory is the
        // one that chose the type. With no match, nothing is bound.
        viewHolderFactories
            .firstOrNull {
                return@firstOrNull (
                    it.entityClass.isSuperclassOf(list[position]::class)
                )
            }.let {
                it?.onViewHolderBind (
                    holder,
                    list[position],
                    listener
                )
            }
    }

    /**
     * Obtiene el tamaño de la colección de datos.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    // --- Métodos propios ---

    /**
     * Obtiene un elemento de la colección de datos.
     */
    fun getItem(
        position: Int
    ) : T {
        return list[position]
    }

    /**
     * Devuelve la posición de un elemento.
     */
    fun getItemPosition(
        item: T
    ) : Int {
        // indexOf compares with equals. It returns -1 when the item is absent and the first
        // position when the item appears more than once.
        return list
            .indexOf (
                item
            )
    }
}
