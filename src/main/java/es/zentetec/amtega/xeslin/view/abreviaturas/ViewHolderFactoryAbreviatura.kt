/*
 * Binds one abbreviation to a row of viewholder_abreviatura, showing its gallego text converted
 * from HTML into styled text. ViewHolderFactoryGrupoAbreviaturas uses it for the nested list
 * inside each group row.
 */
package es.zentetec.amtega.xeslin.view.abreviaturas

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.abreviaturas.EntityAbreviatura
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactorySuper
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

/**
 * Manejador de vistas que muestra una abreviatura
 *
 */
object ViewHolderFactoryAbreviatura : ViewHolderFactorySuper<EntityAbreviatura>(

    R.layout.viewholder_abreviatura,
    EntityAbreviatura::class
) {

    /**
     * The listener is passed in by the adapter and is not used for this row.
     */
    override fun onViewHolderBind(
        viewHolder: RecyclerView.ViewHolder,
        entity: EntityAbreviatura,
        listener: ViewHolderListener
    ) {

        viewHolder.itemView.apply {

            // Converting to Spanned lets the markup in gallego render as formatting instead of
            // showing raw tags.
            findViewById<AppCompatTextView>(R.id.textViewAbreviatura).text =
                entity.gallego.toSpannedHtml()
        }
    }
}
