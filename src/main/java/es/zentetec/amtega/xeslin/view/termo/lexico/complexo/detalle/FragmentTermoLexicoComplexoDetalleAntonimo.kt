/*
 * Lists a term's antonyms as a detail section built from the string
 * termo_detalle_seccion_antonimos and rows made by the antonym view-holder factory. Tapping an
 * antonym opens ActivityTermoDetalle for that antonym's own id.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.complexo.detalle

import android.content.ComponentName

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteAntonimo
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoDetalleSeccionElementoAntonimo
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionListado
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoLexicoComplexoDetalleAntonimo: FragmentTermoDetalleSeccionListado<ViewModelGeneric, EntityRemoteAntonimo>(ViewModelGeneric::class,
                                                                                                                                   R.string.termo_detalle_seccion_antonimos,
                                                                                                                                   ViewHolderFactoryTermoDetalleSeccionElementoAntonimo)
{

    override fun onElementoSeleccionado(elemento: EntityRemoteAntonimo)
    {
        // An antonym without an id cannot address a detail screen, so tapping it does nothing.
        if (elemento.id != null)
        {
            // Arguments is the Intent handed to startActivity, and the explicit component pins it
            // to ActivityTermoDetalle. In the loop below, an entry whose argument is not an
            // ActivitySuper.Argument is skipped by the safe cast.
            val arguments = ActivityTermoDetalle.Arguments(elemento.id).apply { setComponent(ComponentName(context, ActivityTermoDetalle::class.java))}

            // Copy every argument value into the intent extras
            for (value in arguments.builder.list)
                (value.argument as? ActivitySuper.Argument<Any>)?.putExtra(arguments, value.value as Any)

            startActivity(arguments)
        }

    }

}
