/*
 * Related-terms section: a listing of EntityRemoteTermoBase items under a fixed title. Selecting
 * an item opens ActivityTermoDetalle for that item's id. The intent extras are filled from the
 * declared argument list.
 */
package es.zentetec.amtega.xeslin.view.termo.detalle

import android.content.ComponentName

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoBase
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoDetalleSeccionElementoTermoVecino
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentTermoDetalleSeccionTermosRelacionados : FragmentTermoDetalleSeccionListado<ViewModelGeneric, EntityRemoteTermoBase>(ViewModelGeneric::class, R.string.termo_detalle_seccion_termos_relacionados, ViewHolderFactoryTermoDetalleSeccionElementoTermoVecino) {
    override fun onElementoSeleccionado(elemento: EntityRemoteTermoBase) {
        // Items without an id are ignored, so selecting them opens nothing.
        if (elemento.id != null) {
            // This object is both the argument set and the intent, since it gets a component and
            // is passed to startActivity.
            val arguments = ActivityTermoDetalle.Arguments(elemento.id!!)
            // context!! throws if the fragment is no longer attached when the selection arrives.
            arguments.component = ComponentName(context!!, ActivityTermoDetalle::class.java)
            // Copy every declared argument into the intent extras
            for (argumentValue in arguments.builder.list) {
                // Entries whose argument is not an ActivitySuper.Argument are skipped without
                // error, so their values never reach the extras.
                @Suppress("UNCHECKED_CAST")
                val argument = argumentValue.argument as? ActivitySuper.Argument<Any>
                if (argument != null) {
                    argument.putExtra(arguments, argumentValue.value as Any)
                }
            }
            startActivity(arguments)
        }
    }
}
