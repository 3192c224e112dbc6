/*
 * Shows a term's citations as a detail section built from the string termo_detalle_seccion_cita,
 * with each row produced by the citation view-holder factory.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.complexo.detalle

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteCita
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoDetalleSeccionElementoCita
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionListado
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoLexicoComplexoDetalleCita: FragmentTermoDetalleSeccionListado<ViewModelGeneric, EntityRemoteCita>(ViewModelGeneric::class,
                                                                                                                                   R.string.termo_detalle_seccion_cita,
                                                                                                                                   ViewHolderFactoryTermoDetalleSeccionElementoCita)
{

    /**
     * Selecting a citation has no effect, because no screen is opened and no state changes.
     */
    override fun onElementoSeleccionado(elemento: EntityRemoteCita)
    {

    }

}
