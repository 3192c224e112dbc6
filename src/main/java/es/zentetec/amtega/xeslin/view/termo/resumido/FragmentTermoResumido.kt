/*
 * Base fragment for summary cards of a random term. The caller stores a term id through
 * setArguments, subclasses read the term with getTermoAleatorio, and a tap anywhere on the root
 * view logs an analytics event and opens the detail activity for that id. The analytics helper is
 * created in onCreate, which runs before onViewCreated installs the click listener that uses it.
 */
package es.zentetec.amtega.xeslin.view.termo.resumido

import android.content.ComponentName
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAleatorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryTermoAleatorio
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.view.common.analytics.AnalyticsHelper
import es.zentetec.amtega.xeslin.view.termo.detalle.ActivityTermoDetalle
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper
import kotlin.reflect.KClass

// Tipo genérico heredado por FragmentTermoLexicoSimplificadoResumido
abstract class FragmentTermoResumido<T : ViewModelSuper>(viewModelClass: KClass<T>, @LayoutRes layoutResourceId: Int) : FragmentSuper<T>(viewModelClass, layoutResourceId) {

    /**************************************************************************************************
     *  Analítica
     **************************************************************************************************/

    private lateinit var analyticsHelper: AnalyticsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here because the context is needed; the click listener registered in onViewCreated
        // depends on this field already being initialised.
        analyticsHelper = AnalyticsHelper(context!!)
    }

    /**
     * Creates the bundle if the fragment has none and returns the same instance, so it can be
     * chained right after construction.
     */
    fun setArguments(idTermo: Int): FragmentTermoResumido<T> {
        if (arguments == null) arguments = Bundle()
        arguments!!.putInt("idTermo", idTermo)

        return this
    }

    /**
     * Returns -1 when the id key is missing, but throws if no arguments bundle was ever set.
     */
    fun getIdTermo(): Int {
        return arguments!!.getInt("idTermo", -1)
    }

    fun getTermoAleatorio(): EntityRemoteTermoAleatorio? {
        // Queries the repository on every call; nothing is cached, so each caller gets a fresh
        // lookup.
        return RepositoryTermoAleatorio.getById(getIdTermo())
    }

    /**************************************************************************************************
     *  Ciclo de vida
     **************************************************************************************************/

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener {
            // Analítica
            analyticsHelper.registrarEventoTermosAleatorios()

            // The arguments object is also the intent that is started, so it gets an explicit
            // component pointing at the detail activity.
            val arguments = ActivityTermoDetalle.Arguments(getIdTermo())
            arguments.setComponent(ComponentName(context!!, ActivityTermoDetalle::class.java))
            // Pasar los argumentos como extras del intent
            for (value in arguments.builder.list) {
                @Suppress("UNCHECKED_CAST")
                val argument = value.argument as? ActivitySuper.Argument<Any>
                argument?.putExtra(arguments, value.value as Any)
            }
            startActivity(arguments)
        }
    }
}
