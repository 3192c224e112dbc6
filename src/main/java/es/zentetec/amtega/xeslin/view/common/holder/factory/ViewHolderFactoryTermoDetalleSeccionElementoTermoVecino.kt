package es.zentetec.amtega.xeslin.view.common.holder.factory

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoBase
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml

object ViewHolderFactoryTermoDetalleSeccionElementoTermoVecino : ViewHolderFactoryTermoDetalleSeccionElemento<EntityRemoteTermoBase>(
        modelClass = EntityRemoteTermoBase::class
) {

    override fun getTituloElemento(elemento: EntityRemoteTermoBase): CharSequence = elemento.lema.toSpannedHtml()

    /**
     * Overrides the index: a null superIndice gives no index, otherwise its value as text.
     */
    override fun getIndiceElemento(elemento: EntityRemoteTermoBase): CharSequence? = elemento.superIndice?.toString()

}
