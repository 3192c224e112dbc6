/*
 * Binds a group of abbreviations to a list row. The group's id is shown as the row's name text. A
 * tap on the row is passed to the listener, but only when that listener also implements the nested
 * Listener interface.
 */
package es.zentetec.amtega.xeslin.view.abreviaturas

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturas
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactorySuper
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

object ViewHolderFactoryGrupoAbreviaturasNombre : ViewHolderFactorySuper<EntityGrupoAbreviaturas>(R.layout.viewholder_grupo_abreviaturas_nombre,EntityGrupoAbreviaturas::class){

    override fun onViewHolderBind(
        viewHolder: RecyclerView.ViewHolder,
        entity: EntityGrupoAbreviaturas,
        listener: ViewHolderListener
    ) {
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewNombre).apply {
            text = entity.id

        }

        // A listener that does not implement Listener makes the tap do nothing, because the safe
        // cast yields null and the call is skipped.
        viewHolder.itemView.setOnClickListener {
            (listener as? Listener)?.onGrupoAbreviaturasSeleccionado(entity)
        }
    }

    interface Listener: ViewHolderListener{
        fun onGrupoAbreviaturasSeleccionado(grupoAbreviaturas: EntityGrupoAbreviaturas)
    }

}
