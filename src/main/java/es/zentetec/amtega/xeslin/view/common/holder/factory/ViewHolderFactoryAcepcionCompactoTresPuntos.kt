/*
 * Binds a placeholder row into the compact sense layout, writing "..." into both the number and
 * the text views.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

object ViewHolderFactoryAcepcionCompactoTresPuntos : ViewHolderFactorySuper<ViewHolderFactoryAcepcionCompactoTresPuntos.TresPuntos>(R.layout.viewholder_acepcion_compacto, ViewHolderFactoryAcepcionCompactoTresPuntos.TresPuntos::class) {

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder, entity: TresPuntos, listener: ViewHolderListener) {
        val item = viewHolder.itemView
        item.findViewById<AppCompatTextView>(R.id.textViewAcepcionNumero).text = "..."
        item.findViewById<AppCompatTextView>(R.id.textViewAcepcionTexto).text = "..."
    }

    /**
     * Carries no data; the bind ignores the instance and writes fixed text.
     */
    class TresPuntos

}
