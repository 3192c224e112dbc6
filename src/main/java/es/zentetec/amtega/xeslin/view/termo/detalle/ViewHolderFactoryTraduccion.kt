/*
 * Binds a translation row, showing the language as plain text and the translation converted by
 * toSpannedHtml. The nested Traduccion class holds the language and translation pair that the
 * factory binds.
 */
package es.zentetec.amtega.xeslin.view.termo.detalle

import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactorySuper
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

import android.widget.TextView

/**
 * Factor&iacute;a de la vista de la traducción.
 */
object ViewHolderFactoryTraduccion : ViewHolderFactorySuper<ViewHolderFactoryTraduccion.Traduccion>(R.layout.viewholder_traduccion, Traduccion::class) {

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder, entity: Traduccion, listener: ViewHolderListener) {
        viewHolder.itemView.findViewById<TextView>(R.id.textViewIdioma).text = entity.idioma
        // traduccion is nullable and goes straight to toSpannedHtml, so that extension's receiver
        // must accept null, while idioma is never null and is set as it is.
        viewHolder.itemView.findViewById<TextView>(R.id.textViewTraduccion).text = entity.traduccion.toSpannedHtml()
    }

    /**
     * Clase para la visualización de una traducción.
     *
     * @property idioma Idioma.
     * @property traduccion Traducción.
     */
    class Traduccion(val idioma: String, val traduccion: String?)
}
