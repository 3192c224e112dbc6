/*
 * Shows a short summary of the term returned by getTermoAleatorio: its lemma, an optional
 * superscript and its numbered senses in a non-clickable list. The term is read only after
 * super.onViewCreated has run. Each sense is paired with its position, so that
 * ViewHolderFactoryAcepcion can render it through the generic multiple adapter.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.complexo.resumido

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.RecyclerViewNotClickable
import es.zentetec.amtega.xeslin.view.common.adapter.AdapterRecyclerViewMultipleGeneric
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryAcepcion
import es.zentetec.amtega.xeslin.view.termo.resumido.FragmentTermoResumido
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoLexicoComplexoResumido : FragmentTermoResumido<ViewModelGeneric>(
    ViewModelGeneric::class,
    R.layout.fragment_termo_lexico_complexo_resumido
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val termoLexicoComplexo = getTermoAleatorio()?.termoLexicoComplexo

        // Senses are numbered from 1, so the acepcion at mapIndexed index 0 is shown as 1. A null
        // term or a null acepcions list becomes an empty list, so the adapter always gets a
        // non-null list.
        val itemsRecyclerView = termoLexicoComplexo?.acepcions
            ?.mapIndexed { indice, acepcion ->

                ViewHolderFactoryAcepcion.AcepcionConIndice(indice + 1, acepcion)

            } ?: listOf()

        // The superscript view is written and made visible only when superIndice is non-null.
        // Otherwise it keeps the visibility given in the layout.
        if (getTermoAleatorio()?.superIndice != null) {

            requireView().findViewById<AppCompatTextView>(R.id.textViewSuperindice).text =
                getTermoAleatorio()?.superIndice.toString()

            requireView().findViewById<AppCompatTextView>(R.id.textViewSuperindice).visibility =
                View.VISIBLE
        }

        // The lemma is parsed as HTML. If there is no term, the text is set to null.
        requireView().findViewById<AppCompatTextView>(R.id.textViewLema).text =
            getTermoAleatorio()?.lema?.toSpannedHtml()

        requireView().findViewById<RecyclerViewNotClickable>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(activity)

        requireView().findViewById<RecyclerViewNotClickable>(R.id.recyclerView).adapter =
            AdapterRecyclerViewMultipleGeneric(
                itemsRecyclerView,
                ViewHolderFactoryAcepcion
            )
    }
}
