/*
 * Renders one numbered dictionary sense into the viewholder_acepcion layout: the number goes in
 * its own text view, and the optional fields of the EntityRemoteAcepcion are joined into one
 * styled string in a fixed order of grammatical category and gender, subentry, bracketed
 * discipline, meaning and citations. Two cursors, inicioSpan and finSpan, track character offsets
 * so that each style covers exactly the text its block appended. The sub-senses then go to a
 * nested RecyclerView, numbered from 1 and bound by ViewHolderFactorySubacepcion through a generic
 * adapter.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteAcepcion
import es.zentetec.amtega.xeslin.view.common.RecyclerViewNotClickable
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

object ViewHolderFactoryAcepcion : ViewHolderFactorySuper<ViewHolderFactoryAcepcion.AcepcionConIndice>(R.layout.viewholder_acepcion, ViewHolderFactoryAcepcion.AcepcionConIndice::class) {

    /**
     * Every bind builds a fresh SpannableStringBuilder and a fresh adapter, so nothing from a
     * previously bound item stays in a recycled holder.
     */
    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder, entity: AcepcionConIndice, listener: ViewHolderListener) {
        val item = viewHolder.itemView
        item.findViewById<AppCompatTextView>(R.id.textViewAcepcionNumero).text = entity.indice.toString()

        val texto = SpannableStringBuilder()
        val color = ForegroundColorSpan(ContextCompat.getColor(item.context, R.color.colorAccent))
        val styleBold = StyleSpan(Typeface.BOLD)
        val styleBoldItalic = StyleSpan(Typeface.BOLD_ITALIC)
        val styleItalic = StyleSpan(Typeface.ITALIC)

        // inicioSpan marks where the next styled block begins and finSpan where it ends; each
        // block adds its appended length to finSpan, then moves inicioSpan up to it.
        var inicioSpan = 0
        var finSpan = 0

        if (entity.acepcion.categoriaGramatical != null){
            texto.append(entity.acepcion.categoriaGramatical + (if (entity.acepcion.xenero != null) (" " +  entity.acepcion.xenero) else "") + "   ")
            // This sum must equal the appended length: category "s." with gender "m." appends "s.
            // m.   ", which is 8 chars, and 2 + (2 + 1) + 3 also gives 8.
            finSpan += entity.acepcion.categoriaGramatical!!.length + (if (entity.acepcion.xenero != null) entity.acepcion.xenero!!.length + 1 else 0) + 3
            texto.setSpan(color, inicioSpan, finSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            texto.setSpan(styleBoldItalic, inicioSpan, finSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            inicioSpan = finSpan
        }

        if (entity.acepcion.subentrada != null) {
            texto.append(entity.acepcion.subentrada + "   ")
            finSpan += entity.acepcion.subentrada!!.length + 3
            texto.setSpan(styleBold, inicioSpan, finSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            inicioSpan = finSpan
        }

        if (entity.acepcion.nomeDisciplina != null) {
            texto.append("[" + entity.acepcion.nomeDisciplina + "] ")
            // The brackets and the trailing space add 3, so "Bot." becomes "[Bot.] ", which is 7
            // chars.
            finSpan += entity.acepcion.nomeDisciplina!!.length + 3
            texto.setSpan(styleItalic, inicioSpan, finSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            inicioSpan = finSpan
        }

        if (entity.acepcion.significado != null) {
            val spSignificado = entity.acepcion.significado.toSpannedHtml()
            texto.append(spSignificado)
            // The meaning gets no span here because its HTML conversion supplies its own
            // formatting; advancing finSpan still lets the citation span start after it.
            finSpan += spSignificado.length
        }

        if (entity.acepcion.citas != null) {
            texto.append(" " + entity.acepcion.citas)
            // The span starts at finSpan and covers the leading space plus the citation text.
            texto.setSpan(StyleSpan(Typeface.ITALIC), finSpan, finSpan + entity.acepcion.citas!!.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        item.findViewById<AppCompatTextView>(R.id.textViewAcepcionTexto).text = texto

        //Subacepcions
        item.findViewById<RecyclerViewNotClickable>(R.id.recyclerViewSubacepcions).layoutManager = LinearLayoutManager(item.context)
        // forEachIndexed counts from zero, so indice+1 numbers the sub-senses 1, 2, 3, and a null
        // list gives an empty adapter.
        val listaSubacepcionsConIndice = mutableListOf<ViewHolderFactorySubacepcion.SubacepcionConIndice>()
        (entity.acepcion.subacepcions ?: listOf<EntityRemoteAcepcion>()).forEachIndexed { indice, subacepcion ->
            listaSubacepcionsConIndice.add(ViewHolderFactorySubacepcion.SubacepcionConIndice(indice+1,subacepcion))
        }
        item.findViewById<RecyclerViewNotClickable>(R.id.recyclerViewSubacepcions).adapter =
            AdapterRecyclerViewMultipleGeneric(listaSubacepcionsConIndice, ViewHolderFactorySubacepcion)
    }

    class AcepcionConIndice(val indice : Int, val acepcion : EntityRemoteAcepcion)

}
