/*
 * Base for row factories. A subclass fixes a layout and an entity class, newViewHolderInstance
 * inflates that layout into a plain ViewHolder, and onViewHolderBind then fills that holder's
 * views from an entity of type T.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import es.zentetec.amtega.xeslin.view.common.holder.listener.ViewHolderListener

import kotlin.reflect.KClass

abstract class ViewHolderFactorySuper<T : Any>(@LayoutRes val viewHolderLayout: Int,
        val entityClass: KClass<T>) {

    fun newViewHolderInstance(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false so that RecyclerView adds the view itself. The parent is still
        // passed so the layout params resolve against it.
        val view = LayoutInflater.from(parent.context).inflate(viewHolderLayout, parent, false)
        // The anonymous subclass caches no views, so binders look them up on every bind.
        return object : RecyclerView.ViewHolder(view) {}
    }

    abstract fun onViewHolderBind(viewHolder: RecyclerView.ViewHolder,
            entity: T,
            listener: ViewHolderListener)
}
