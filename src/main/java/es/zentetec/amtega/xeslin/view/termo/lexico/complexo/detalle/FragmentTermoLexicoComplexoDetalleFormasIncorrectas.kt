/*
 * Shows a term's incorrect forms as a detail section built from
 * termo_detalle_seccion_formas_incorrectas, with rows made by the matching view-holder factory of
 * the base listing fragment.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.complexo.detalle

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteFormaIncorrecta
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoDetalleSeccionElementoFormaIncorrecta
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionListado
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoLexicoComplexoDetalleFormasIncorrectas: FragmentTermoDetalleSeccionListado<ViewModelGeneric, EntityRemoteFormaIncorrecta>(ViewModelGeneric::class,
                                                                                                                                   R.string.termo_detalle_seccion_formas_incorrectas,
                                                                                                                                   ViewHolderFactoryTermoDetalleSeccionElementoFormaIncorrecta)
{

    /**
     * Selecting an incorrect form does nothing, because no screen is opened and no state changes.
     */
    override fun onElementoSeleccionado(elemento: EntityRemoteFormaIncorrecta)
    {

    }

}
