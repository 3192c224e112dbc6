/*
 * Specializes the generic element factory for EntityRemoteRefran and supplies only the model class
 * and the title.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteRefran
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml

object ViewHolderFactoryTermoDetalleSeccionElementoRefran : ViewHolderFactoryTermoDetalleSeccionElemento<EntityRemoteRefran>(
        modelClass = EntityRemoteRefran::class
) {

    /**
     * The title is the texto field passed through toSpannedHtml.
     */
    override fun getTituloElemento(elemento: EntityRemoteRefran): CharSequence = elemento.texto.toSpannedHtml()

}
