/*
 * Provides a stateless singleton that implements the empty ViewHolderListener marker.
 */
package es.zentetec.amtega.xeslin.view.common.holder.listener

object ViewHolderListenerGeneric : ViewHolderListener {
    //marker
}
