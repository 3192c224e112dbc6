/*
 * Base for term-detail fragments that carry the term and its neighbouring terms in the argument
 * bundle. setArguments writes both under fixed keys and returns this for chaining. getTermo and
 * getTermosVecinos read them back with safe casts. Because the values live in the arguments, they
 * are still there when the system recreates the fragment.
 */
package es.zentetec.amtega.xeslin.view.termo.detalle

import android.os.Bundle

import androidx.annotation.LayoutRes

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoExtended
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoVecino
import es.zentetec.amtega.xeslin.view.common.FragmentSuper
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper

import kotlin.reflect.KClass

abstract class FragmentTermoDetalle<T : ViewModelSuper>(viewModelClass: KClass<T>, @LayoutRes layoutResourceId: Int) : FragmentSuper<T>(viewModelClass, layoutResourceId) {
    fun setArguments(termo: EntityRemoteTermoExtended, termosVecinos: EntityRemoteTermoVecino?): FragmentTermoDetalle<T> {
        if (getArguments() == null) {
            setArguments(Bundle())
        }
        getArguments()!!.putSerializable("termo", termo)
        getArguments()!!.putSerializable("termosVecinos", termosVecinos)
        return this
    }

    fun getTermo(): EntityRemoteTermoExtended? {
        // Throws if setArguments was never called, because the bundle itself is asserted non-null;
        // a missing key or a value of another type yields null.
        return getArguments()!!.getSerializable("termo") as? EntityRemoteTermoExtended
    }

    fun getTermosVecinos(): EntityRemoteTermoVecino? {
        return getArguments()!!.getSerializable("termosVecinos") as? EntityRemoteTermoVecino
    }
}
