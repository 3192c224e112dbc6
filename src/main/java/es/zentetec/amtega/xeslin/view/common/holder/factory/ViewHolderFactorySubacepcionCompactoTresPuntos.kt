/*
 * Fills the compact sub-sense layout with an ellipsis in both the number view and the text view.
 * TresPuntos carries no data, and it serves as the entity class given to the base factory. The
 * listener argument is ignored, so this row gets no click behaviour.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

object ViewHolderFactorySubacepcionCompactoTresPuntos : ViewHolderFactorySuper<ViewHolderFactorySubacepcionCompactoTresPuntos.TresPuntos>(R.layout.viewholder_subacepcion_compacto,
        TresPuntos::class) {

    /**
     * Has no fields, so every instance binds exactly the same way.
     */
    class TresPuntos {
    }

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder,
            entity: TresPuntos,
            listener: ViewHolderListener) {
        val itemView = viewHolder.itemView

        val textViewSubacepcionNumero = itemView.findViewById<AppCompatTextView>(R.id.textViewSubacepcionNumero)
        textViewSubacepcionNumero.text = "..."

        val textViewSubacepcionTexto = itemView.findViewById<AppCompatTextView>(R.id.textViewSubacepcionTexto)
        textViewSubacepcionTexto.text = "..."
    }


}
