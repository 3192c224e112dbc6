/*
 * Binds a language entity to a RecyclerView row. The row's text view shows the entity's nombre,
 * and a tap on it passes that entity to the listener if the listener implements the nested
 * Listener interface. The layout and entity class given to the super constructor tie this factory
 * to EntityIdioma rows.
 */
package es.zentetec.amtega.xeslin.view.configuracion

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdioma
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactorySuper
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

object ViewHolderFactoryConfiguracionIdioma : ViewHolderFactorySuper<EntityIdioma>(
    R.layout.viewholder_configuracion_idioma,
    EntityIdioma::class
) {

    override fun onViewHolderBind(
        viewHolder: RecyclerView.ViewHolder,
        entity: EntityIdioma,
        listener: ViewHolderListener
    ) {
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewIdioma).let {
            it.text = entity.nombre
        }
        // The click is attached to the text view, not the whole itemView. A listener that does not
        // implement Listener fails the safe cast, so the tap does nothing.
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.textViewIdioma).setOnClickListener {
            (listener as? Listener)?.onIdiomaSeleccionado(entity)
        }
    }

    /**
     * The screen hosting the list implements this to learn which language was chosen.
     */
    interface Listener : ViewHolderListener {

        fun onIdiomaSeleccionado(idioma: EntityIdioma)
    }
}
