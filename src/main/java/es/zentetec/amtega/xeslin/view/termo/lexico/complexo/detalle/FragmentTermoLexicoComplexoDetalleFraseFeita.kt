/*
 * Shows a term's set phrases as a detail section built from termo_detalle_seccion_frases_feitas,
 * with each row made by the matching view-holder factory.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.complexo.detalle

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteFraseFeita
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoDetalleSeccionElementoFraseFeita
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionListado
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoLexicoComplexoDetalleFraseFeita: FragmentTermoDetalleSeccionListado<ViewModelGeneric, EntityRemoteFraseFeita>(ViewModelGeneric::class,
                                                                                                                                   R.string.termo_detalle_seccion_frases_feitas,
                                                                                                                                   ViewHolderFactoryTermoDetalleSeccionElementoFraseFeita)
{

    /**
     * Selecting a set phrase has no effect, because no screen is opened and no state changes.
     */
    override fun onElementoSeleccionado(elemento: EntityRemoteFraseFeita)
    {

    }

}
