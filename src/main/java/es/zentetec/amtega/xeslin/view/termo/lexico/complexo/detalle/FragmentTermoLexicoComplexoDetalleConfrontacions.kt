/*
 * Lists the words a term is set against (confrontacions) as a detail section built from
 * termo_detalle_seccion_confrontacions and the matching view-holder factory. Tapping an entry
 * opens ActivityTermoDetalle for that entry's id.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.complexo.detalle

import android.content.ComponentName

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteConfrontacion
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoDetalleSeccionElementoConfrontacion
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionListado
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoLexicoComplexoDetalleConfrontacions: FragmentTermoDetalleSeccionListado<ViewModelGeneric, EntityRemoteConfrontacion>(ViewModelGeneric::class,
                                                                                                                                   R.string.termo_detalle_seccion_confrontacions,
                                                                                                                                   ViewHolderFactoryTermoDetalleSeccionElementoConfrontacion)
{

    override fun onElementoSeleccionado(elemento: EntityRemoteConfrontacion)
    {
        // Entries with a null id are left alone, since the detail screen is reached only through
        // an id.
        if (elemento.id != null)
        {
            // The Arguments object is an Intent with an explicit component for
            // ActivityTermoDetalle. The loop below writes each builder entry into it as an extra,
            // skipping any entry whose argument is not an ActivitySuper.Argument.
            val arguments = ActivityTermoDetalle.Arguments(elemento.id).apply { setComponent(ComponentName(context, ActivityTermoDetalle::class.java))}

            // Copy every argument value into the intent extras
            for (value in arguments.builder.list)
                (value.argument as? ActivitySuper.Argument<Any>)?.putExtra(arguments, value.value as Any)

            startActivity(arguments)
        }

    }

}
