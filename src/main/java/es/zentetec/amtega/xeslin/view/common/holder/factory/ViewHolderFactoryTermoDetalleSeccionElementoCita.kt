package es.zentetec.amtega.xeslin.view.common.holder.factory

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteCita
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml

/**
 * ViewHolderFactory que transforma una {@link EntityRemoteCita} en una vista con el texto de la cita
 * que se puede pulsar y sobre el que se emite el evento
 * {@link ViewHolderFactoryTermoDetalleSeccionElemento.Listener#onElementoSeleccionado(Object)}.
 *
 * @see ViewHolderFactoryTermoDetalleSeccionElemento
 */
object ViewHolderFactoryTermoDetalleSeccionElementoCita : ViewHolderFactoryTermoDetalleSeccionElemento<EntityRemoteCita>(EntityRemoteCita::class) {

    /**
     * The quote text is parsed as HTML, so its markup is rendered as formatting rather than shown
     * literally.
     */
    override fun getTituloElemento(elemento: EntityRemoteCita): CharSequence {
        return elemento.texto.toSpannedHtml()
    }
}
