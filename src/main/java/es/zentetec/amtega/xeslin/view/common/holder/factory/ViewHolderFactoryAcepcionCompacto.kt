/*
 * Renders a sense in compact form into the viewholder_acepcion_compacto layout, showing its number
 * and only its meaning converted from HTML, without category, subentry, discipline or citations.
 * Its sub-senses are numbered from 1 as in the full version, but the nested RecyclerView gets at
 * most two rows: the first sub-sense and an ellipsis marker. AdapterRecyclerViewMultipleGeneric
 * sends each of these rows to its own factory.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteAcepcion
import es.zentetec.amtega.xeslin.view.common.RecyclerViewNotClickable
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

object ViewHolderFactoryAcepcionCompacto : ViewHolderFactorySuper<ViewHolderFactoryAcepcionCompacto.AcepcionConIndice>(R.layout.viewholder_acepcion_compacto, ViewHolderFactoryAcepcionCompacto.AcepcionConIndice::class) {

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder, entity: AcepcionConIndice, listener: ViewHolderListener) {
        val item = viewHolder.itemView
        item.findViewById<AppCompatTextView>(R.id.textViewAcepcionNumero).text = entity.indice.toString()
        item.findViewById<AppCompatTextView>(R.id.textViewAcepcionTexto).text = entity.acepcion.significado.toSpannedHtml()

        //Subacepcions
        item.findViewById<RecyclerViewNotClickable>(R.id.recyclerViewSubacepcions).layoutManager = LinearLayoutManager(item.context)
        // Every branch below assigns the adapter, null included for a sense with no sub-senses, so
        // a recycled holder never keeps the rows of the item it showed before.
        val listaSubacepcionsConIndice = mutableListOf<ViewHolderFactorySubacepcionCompacto.SubacepcionConIndice>()
        (entity.acepcion.subacepcions ?: listOf<EntityRemoteAcepcion>()).forEachIndexed { indice, subacepcion ->
            listaSubacepcionsConIndice.add(ViewHolderFactorySubacepcionCompacto.SubacepcionConIndice(indice+1,subacepcion))
        }
        // Only the first subacepcion is shown, followed by an ellipsis when there are more
        if (listaSubacepcionsConIndice.isNotEmpty()) {
            // The list holds mixed types, hence Any, and both factories are cast to
            // ViewHolderFactorySuper<Any> so they can share one adapter. Three sub-senses give
            // [sub-sense 1, TresPuntos]; one gives just [sub-sense 1].
            val listaPrimeraSubacepcionTresPuntos = mutableListOf<Any>()
            listaPrimeraSubacepcionTresPuntos.add(listaSubacepcionsConIndice[0])
            if (listaSubacepcionsConIndice.size > 1)
                listaPrimeraSubacepcionTresPuntos.add(ViewHolderFactorySubacepcionCompactoTresPuntos.TresPuntos())
            item.findViewById<RecyclerViewNotClickable>(R.id.recyclerViewSubacepcions).adapter =
                AdapterRecyclerViewMultipleGeneric(listaPrimeraSubacepcionTresPuntos,
                    ViewHolderFactorySubacepcionCompacto as ViewHolderFactorySuper<Any>,
                    ViewHolderFactorySubacepcionCompactoTresPuntos as ViewHolderFactorySuper<Any>)
        } else item.findViewById<RecyclerViewNotClickable>(R.id.recyclerViewSubacepcions).adapter = null
    }

    /**
     * Pairs the number to display with the sense being shown.
     */
    class AcepcionConIndice(val indice : Int, val acepcion : EntityRemoteAcepcion)

}
