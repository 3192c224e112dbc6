/*
 * Shows one numbered sub-sense in the compact layout, with the number in one text view and the
 * sense's significado in the other. The shared base factory inflates the row, and this object only
 * binds it. SubacepcionConIndice pairs the number with the sense because the caller supplies the
 * displayed position.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteAcepcion
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

object ViewHolderFactorySubacepcionCompacto : ViewHolderFactorySuper<ViewHolderFactorySubacepcionCompacto.SubacepcionConIndice>(R.layout.viewholder_subacepcion_compacto,
        SubacepcionConIndice::class) {

    class SubacepcionConIndice(val indice: Int,
            val subacepcion: EntityRemoteAcepcion) {
    }

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder,
            entity: SubacepcionConIndice,
            listener: ViewHolderListener) {
        val itemView = viewHolder.itemView

        val textViewSubacepcionNumero = itemView.findViewById<AppCompatTextView>(R.id.textViewSubacepcionNumero)
        // The index is shown exactly as given, with no offset added, so numbering starts at
        // whatever the caller passes for the first item.
        textViewSubacepcionNumero.text = entity.indice.toString()

        val textViewSubacepcionTexto = itemView.findViewById<AppCompatTextView>(R.id.textViewSubacepcionTexto)
        // significado goes through toSpannedHtml before display instead of being set as raw text.
        textViewSubacepcionTexto.text = entity.subacepcion.significado.toSpannedHtml()
    }
}
