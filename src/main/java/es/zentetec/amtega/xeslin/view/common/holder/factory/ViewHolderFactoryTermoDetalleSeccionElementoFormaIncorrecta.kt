/*
 * Binds the generic element factory to EntityRemoteFormaIncorrecta by passing its class and
 * defining how each element's title is built.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteFormaIncorrecta
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml

object ViewHolderFactoryTermoDetalleSeccionElementoFormaIncorrecta : ViewHolderFactoryTermoDetalleSeccionElemento<EntityRemoteFormaIncorrecta>(
        modelClass = EntityRemoteFormaIncorrecta::class
) {

    /**
     * The title is the texto field run through toSpannedHtml, and getIndiceElemento keeps the base
     * behaviour.
     */
    override fun getTituloElemento(elemento: EntityRemoteFormaIncorrecta): CharSequence = elemento.texto.toSpannedHtml()

}
