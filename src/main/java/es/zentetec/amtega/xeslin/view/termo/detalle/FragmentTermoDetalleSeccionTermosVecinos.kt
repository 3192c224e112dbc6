/*
 * Shows the neighbouring terms in a term's detail and opens a new term detail screen for the one
 * picked. The view model, title and row factory are passed to the parent's constructor, so only
 * the reaction to a selection is added here.
 */
package es.zentetec.amtega.xeslin.view.termo.detalle

import android.content.ComponentName

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoBase
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.view.common.holder.factory.ViewHolderFactoryTermoDetalleSeccionElementoTermoVecino
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

/**
 * Fragment de la sección de los t&eacute;rminos vecinos del detalle
 * del t&eacute;rmo.
 */
class FragmentTermoDetalleSeccionTermosVecinos : FragmentTermoDetalleSeccionListado<ViewModelGeneric, EntityRemoteTermoBase>(
        ViewModelGeneric::class, R.string.termo_detalle_seccion_termos_vecinos, ViewHolderFactoryTermoDetalleSeccionElementoTermoVecino) {

    override fun onElementoSeleccionado(elemento: EntityRemoteTermoBase) {
        // Terms without an id are skipped, because the detail screen is built from that id.
        val id = elemento.id ?: return

        val arguments = ActivityTermoDetalle.Arguments(id)
        // The arguments object is also the intent that gets started, so it receives the detail
        // activity as its component.
        arguments.component = ComponentName(requireContext(), ActivityTermoDetalle::class.java)

        // Copia cada argumento como extra del intent
        arguments.builder.list.forEach { value ->
            (value.argument as? ActivitySuper.Argument<Any>)?.putExtra(arguments, value.value as Any)
        }

        startActivity(arguments)
    }
}
