/*
 * Fills a summary card for a simplified lexical term. It reads the term through the base class
 * using the id stored in the fragment arguments, shows the superscript only when one is present,
 * and renders the lemma and the meaning as HTML spans.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.simplificado.resumido

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.termo.resumido.FragmentTermoResumido
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoLexicoSimplificadoResumido : FragmentTermoResumido<ViewModelGeneric>(ViewModelGeneric::class, R.layout.fragment_termo_lexico_simplificado_resumido) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val termoAleatorio = getTermoAleatorio()
        val termoLexicoSimplificado = termoAleatorio?.termoLexicoSimplificado

        // The superscript view is made visible only when the term has a superindex; otherwise its
        // visibility stays as the layout defines it.
        if (termoAleatorio?.superIndice != null) {
            getView()!!.findViewById<AppCompatTextView>(R.id.textViewSuperindice).text = termoAleatorio?.superIndice.toString()
            getView()!!.findViewById<AppCompatTextView>(R.id.textViewSuperindice).visibility = View.VISIBLE
        }

        // If no term is found for the id, both lemma and meaning get null text. The meaning also
        // comes out null when the nested simplified lexical data is absent.
        getView()!!.findViewById<AppCompatTextView>(R.id.textViewLema).text = termoAleatorio?.lema?.toSpannedHtml()
        getView()!!.findViewById<AppCompatTextView>(R.id.textViewSignificado).text = termoLexicoSimplificado?.significado?.toSpannedHtml()
    }
}
