/*
 * Shows a term's proverbs as a detail section built from termo_detalle_seccion_refrans, with each
 * row made by the proverb view-holder factory.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.complexo.detalle

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteRefran
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoDetalleSeccionElementoRefran
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionListado
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoLexicoComplexoDetalleRefran: FragmentTermoDetalleSeccionListado<ViewModelGeneric, EntityRemoteRefran>(ViewModelGeneric::class,
                                                                                                                                   R.string.termo_detalle_seccion_refrans,
                                                                                                                                   ViewHolderFactoryTermoDetalleSeccionElementoRefran)
{

    /**
     * Selecting a proverb has no effect, because no screen is opened and no state changes.
     */
    override fun onElementoSeleccionado(elemento: EntityRemoteRefran)
    {

    }

}
