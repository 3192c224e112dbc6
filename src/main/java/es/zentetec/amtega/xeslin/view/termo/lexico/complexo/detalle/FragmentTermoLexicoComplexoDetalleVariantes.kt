/*
 * Lists a term's variants as a detail section built from termo_detalle_seccion_variantes and rows
 * from the variant view-holder factory. Tapping a variant opens ActivityTermoDetalle for that
 * variant's id.
 */
package es.zentetec.amtega.xeslin.view.termo.lexico.complexo.detalle

import android.content.ComponentName

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteVariante
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoDetalleSeccionElementoVariante
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import es.zentetec.amtega.xeslin.view.termo.detalle.FragmentTermoDetalleSeccionListado
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

/**
 * The base fragment receives the view-model class, the section string resource and the row
 * factory, in that order.
 */
class FragmentTermoLexicoComplexoDetalleVariantes: FragmentTermoDetalleSeccionListado<ViewModelGeneric, EntityRemoteVariante>(ViewModelGeneric::class,
                                                                                                                                   R.string.termo_detalle_seccion_variantes,
                                                                                                                                   ViewHolderFactoryTermoDetalleSeccionElementoVariante)
{

    override fun onElementoSeleccionado(elemento: EntityRemoteVariante)
    {
        // A variant whose id is null has no detail screen to reach, so the tap is ignored.
        if (elemento.id != null)
        {
            // This Intent is targeted explicitly at ActivityTermoDetalle, and the loop below
            // copies the builder's entries into it, passing over any entry that is not an
            // ActivitySuper.Argument.
            val arguments = ActivityTermoDetalle.Arguments(elemento.id).apply { setComponent(ComponentName(context, ActivityTermoDetalle::class.java))}

            // Copy every argument value into the intent extras
            for (value in arguments.builder.list)
                (value.argument as? ActivitySuper.Argument<Any>)?.putExtra(arguments, value.value as Any)

            startActivity(arguments)
        }

    }

}
