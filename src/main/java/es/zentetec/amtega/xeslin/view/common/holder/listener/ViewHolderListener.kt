/*
 * Declares an empty marker interface, so implementing it requires no methods.
 */
package es.zentetec.amtega.xeslin.view.common.holder.listener

interface ViewHolderListener {
    //marker
}
