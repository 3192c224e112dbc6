/*
 * Specializes the generic element factory for EntityRemoteSinonimo, giving the base its model
 * class and a title rule.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteSinonimo
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml

object ViewHolderFactoryTermoDetalleSeccionElementoSinonimo : ViewHolderFactoryTermoDetalleSeccionElemento<EntityRemoteSinonimo>(
        modelClass = EntityRemoteSinonimo::class
) {

    /**
     * The title comes from lema rather than texto, passed through toSpannedHtml.
     */
    override fun getTituloElemento(elemento: EntityRemoteSinonimo): CharSequence = elemento.lema.toSpannedHtml()

}
