package es.zentetec.amtega.xeslin.view.common.holder.factory

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteAntonimo
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml

/**
 * ViewHolderFactory que transforma una {@link EntityRemoteAntonimo} en una vista con un nombre de un
 * término antónimo que se puede pulsar y sobre el que se emite el evento
 * {@link ViewHolderFactoryTermoDetalleSeccionElemento.Listener#onElementoSeleccionado(Object)}.
 *
 * @see ViewHolderFactoryTermoDetalleSeccionElemento
 */
object ViewHolderFactoryTermoDetalleSeccionElementoAntonimo : ViewHolderFactoryTermoDetalleSeccionElemento<EntityRemoteAntonimo>(EntityRemoteAntonimo::class) {

    /**
     * The lema is parsed as HTML, so its markup is shown as formatting. No index is provided, so
     * antonyms show no superscript.
     */
    override fun getTituloElemento(elemento: EntityRemoteAntonimo): CharSequence {
        return elemento.lema.toSpannedHtml()
    }
}
