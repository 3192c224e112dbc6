package es.zentetec.amtega.xeslin.view.common.holder.factory

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteConfrontacion
import es.zentetec.amtega.xeslin.view.common.extension.toSpannedHtml

/**
 * ViewHolderFactory que transforma una {@link EntityRemoteConfrontacion} en una vista con el nombre de
 * un término relacionado que se puede pulsar y sobre el
 * que se emite el evento
 * {@link ViewHolderFactoryTermoDetalleSeccionElemento.Listener#onElementoSeleccionado(Object)}.
 *
 * @see ViewHolderFactoryTermoDetalleSeccionElemento
 */
object ViewHolderFactoryTermoDetalleSeccionElementoConfrontacion : ViewHolderFactoryTermoDetalleSeccionElemento<EntityRemoteConfrontacion>(EntityRemoteConfrontacion::class) {

    /**
     * The lema is parsed as HTML; like antonyms, confrontations provide no index, so only the
     * title is shown.
     */
    override fun getTituloElemento(elemento: EntityRemoteConfrontacion): CharSequence {
        return elemento.lema.toSpannedHtml()
    }
}
