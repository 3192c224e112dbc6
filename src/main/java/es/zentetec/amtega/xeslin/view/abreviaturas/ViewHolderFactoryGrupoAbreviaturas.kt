/*
 * Binds one abbreviation group to a row of viewholder_grupo_abreviaturas. The row shows the group
 * id as its header, the same key FragmentAbreviaturas sorts the groups by. Below it, a nested
 * vertical list shows the group's abbreviations, each drawn by ViewHolderFactoryAbreviatura.
 */
package es.zentetec.amtega.xeslin.view.abreviaturas

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityAbreviatura
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityGrupoAbreviaturas
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactorySuper
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

/**
 * Manejador de vistas que muestra un grupo de abreviaturas
 *
 */
object ViewHolderFactoryGrupoAbreviaturas : ViewHolderFactorySuper<EntityGrupoAbreviaturas>(

    R.layout.viewholder_grupo_abreviaturas,
    EntityGrupoAbreviaturas::class
) {

    /**
     * The header text and the nested list are both set on every bind, so a recycled row never
     * keeps content from an earlier group.
     */
    override fun onViewHolderBind(
        viewHolder: RecyclerView.ViewHolder,
        entity: EntityGrupoAbreviaturas,
        listener: ViewHolderListener
    ) {

        viewHolder.itemView.apply {

            findViewById<AppCompatTextView>(R.id.textViewNombre).text =
                entity.id

            // A new layout manager and a new adapter are created on each bind, replacing whatever
            // the recycled row held before.
            findViewById<RecyclerView>(R.id.recyclerViewAbreviaturas).layoutManager =
                LinearLayoutManager(context)

            findViewById<RecyclerView>(R.id.recyclerViewAbreviaturas).adapter =
                AdapterRecyclerViewMultipleGeneric<EntityAbreviatura>(
                    entity.abreviaturas,
                    *arrayOf(
                        ViewHolderFactoryAbreviatura
                    )
                )
        }
    }
}
