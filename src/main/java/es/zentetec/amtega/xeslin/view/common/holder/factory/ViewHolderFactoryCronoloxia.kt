/*
 * Fills one recycled timeline row from a Cronoloxia wrapper. The date line is built from the
 * entry's year, month and day, with an optional "a. C." suffix and a doubtful marker. Below it
 * come the title, the optional text and place, and the connector line drawn under the entry. The
 * object passes the row layout and the Cronoloxia class to ViewHolderFactorySuper and overrides
 * only the bind step. On each bind, every optional view has both its text and its visibility set,
 * so nothing from a previously bound entry remains.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteRecursoCronoloxia
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

object ViewHolderFactoryCronoloxia : ViewHolderFactorySuper<ViewHolderFactoryCronoloxia.Cronoloxia>(R.layout.viewholder_cronoloxia, Cronoloxia::class) {

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder, entity: Cronoloxia, listener: ViewHolderListener) {
        // The date is built from the year outward. Month and then day are each put in front of the
        // text already there, so a year of 1975, month 3 and day 7 gives "7/3/1975".
        // The doubtful mark is hidden first so a recycled row never keeps the previous entry's.
        viewHolder.itemView.findViewById<TextView>(R.id.textViewDataDubidosa).visibility = View.GONE
        if (entity.cronoloxia.ano != null) {
            viewHolder.itemView.findViewById<TextView>(R.id.textViewData).text = entity.cronoloxia.ano.toString()
            if (entity.cronoloxia.mes != null) {
                viewHolder.itemView.findViewById<TextView>(R.id.textViewData).text = entity.cronoloxia.mes.toString() + "/" + viewHolder.itemView.findViewById<TextView>(R.id.textViewData).text
                if (entity.cronoloxia.dia != null) {
                    viewHolder.itemView.findViewById<TextView>(R.id.textViewData).text = entity.cronoloxia.dia.toString() + "/" + viewHolder.itemView.findViewById<TextView>(R.id.textViewData).text
                }
            }
            // The suffix follows whatever date was built, so year 44 with month 3 and ac true
            // reads "3/44 a. C.". It is only reached when a year exists.
            if (entity.cronoloxia.ac == true) {
                viewHolder.itemView.findViewById<TextView>(R.id.textViewData).append(" a. C.")
            }
            if (entity.cronoloxia.dubidosa == true) {
                viewHolder.itemView.findViewById<TextView>(R.id.textViewDataDubidosa).visibility = View.VISIBLE
            }
        } else {
            // Without a year, the month, the day and the ac and doubtful flags are all ignored,
            // and the unknown-date text is shown instead.
            viewHolder.itemView.findViewById<TextView>(R.id.textViewData).text = viewHolder.itemView.context.getString(R.string.termo_cronoloxia_data_descoñecida)
        }
        viewHolder.itemView.findViewById<TextView>(R.id.textViewFeitoTitulo).text = entity.cronoloxia.feitoTitulo
        if (entity.cronoloxia.feitoTexto != null) {
            viewHolder.itemView.findViewById<TextView>(R.id.textViewFeitoTexto).text = entity.cronoloxia.feitoTexto
            viewHolder.itemView.findViewById<TextView>(R.id.textViewFeitoTexto).visibility = View.VISIBLE
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.textViewFeitoTexto).visibility = View.GONE
        }
        if (entity.cronoloxia.lugar != null) {
            viewHolder.itemView.findViewById<TextView>(R.id.textViewLugar).text = entity.cronoloxia.lugar
            viewHolder.itemView.findViewById<TextView>(R.id.textViewLugar).visibility = View.VISIBLE
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.textViewLugar).visibility = View.GONE
        }
        // INVISIBLE rather than GONE hides the connector after the last entry but keeps its space,
        // so the final row stays the same size as the others.
        viewHolder.itemView.findViewById<FrameLayout>(R.id.ViewLineaCronologiaFin).visibility = if (entity.final) View.INVISIBLE else View.VISIBLE
    }

    /**
     * final is a var, so it can be changed after the wrapper is created; each bind reads its
     * current value.
     */
    class Cronoloxia(var final: Boolean, val cronoloxia: EntityRemoteRecursoCronoloxia)
}
