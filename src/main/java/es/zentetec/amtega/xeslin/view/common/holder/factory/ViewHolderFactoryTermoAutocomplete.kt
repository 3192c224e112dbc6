/*
 * Shows autocomplete term suggestions in Android's built-in one-line dropdown item, with the lema
 * displayed as HTML-derived text. A click handler is set only when the caller's listener
 * implements the nested Listener interface. A plain ViewHolderListener just gets the text.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAutocomplete
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

object ViewHolderFactoryTermoAutocomplete : ViewHolderFactorySuper<EntityRemoteTermoAutocomplete>(android.R.layout.simple_dropdown_item_1line,
        EntityRemoteTermoAutocomplete::class) {

    interface Listener : ViewHolderListener {
        fun onTermoSeleccionado(termo: EntityRemoteTermoAutocomplete)
    }

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder,
            entity: EntityRemoteTermoAutocomplete,
            listener: ViewHolderListener) {
        // The base signature only guarantees ViewHolderListener, so the subtype is checked before
        // onTermoSeleccionado can be called.
        if (listener is ViewHolderFactoryTermoAutocomplete.Listener) {
            // The lambda captures this bind's entity, so a click reports the term that this bind
            // displayed.
            viewHolder.itemView.setOnClickListener {
                listener.onTermoSeleccionado(entity)
            }
        }

        // text1 is the TextView id used inside simple_dropdown_item_1line.
        val textView1 = viewHolder.itemView.findViewById<TextView>(android.R.id.text1)
        textView1.text = entity.lema.toSpannedHtml()
    }


}
