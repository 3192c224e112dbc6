/*
 * Specializes the generic element factory for EntityRemoteFraseFeita, giving it the model class
 * and the title for each element.
 */
package es.zentetec.amtega.xeslin.view.common.holder.factory

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteFraseFeita
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml

object ViewHolderFactoryTermoDetalleSeccionElementoFraseFeita : ViewHolderFactoryTermoDetalleSeccionElemento<EntityRemoteFraseFeita>(
        modelClass = EntityRemoteFraseFeita::class
) {

    /**
     * The title uses the texto field through toSpannedHtml, and the index is not overridden,
     * unlike the TermoVecino factory.
     */
    override fun getTituloElemento(elemento: EntityRemoteFraseFeita): CharSequence = elemento.texto.toSpannedHtml()

}
