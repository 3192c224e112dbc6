/*
 * Specializes the generic element factory for EntityRemoteVariante by passing its class and
 * overriding the title.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteVariante
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml

object ViewHolderFactoryTermoDetalleSeccionElementoVariante : ViewHolderFactoryTermoDetalleSeccionElemento<EntityRemoteVariante>(
        modelClass = EntityRemoteVariante::class
) {

    /**
     * As in the Sinonimo factory, the title is lema through toSpannedHtml, and the index keeps the
     * base default.
     */
    override fun getTituloElemento(elemento: EntityRemoteVariante): CharSequence = elemento.lema.toSpannedHtml()

}
