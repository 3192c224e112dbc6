/*
 * Supplies the empty layout for an entity of any type; binding leaves that row untouched, so
 * nothing from the entity is shown.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import androidx.recyclerview.widget.RecyclerView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

object ViewHolderFactoryEmpty : ViewHolderFactorySuper<Any>(R.layout.layout_empty, Any::class) {

    override fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder, entity: Any, listener: ViewHolderListener) {}
}
