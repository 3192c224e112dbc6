/*
 * Wraps a single search text field and forwards every edit, as a string, to the enclosing fragment
 * when that fragment implements Listener. setHint and getTexto look up the same field on each
 * call, so they need the view to exist: requireView throws before onViewCreated or after the view
 * is destroyed.
 */
package es.zentetec.amtega.xeslin.view.common

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

class FragmentCampoBusqueda : FragmentSuper<ViewModelGeneric>(
	ViewModelGeneric::class,
	R.layout.fragment_campo_busqueda
) {
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		requireView().findViewById<AppCompatEditText>(R.id.editTextBusqueda).addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
			
			}
			
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			
			}
			
			// A null sequence becomes an empty string. If the parent fragment does not implement
			// Listener, the safe cast yields null and the change is dropped without error.
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				(parentFragment as? Listener)?.fragmentCampoBusquedaOnTextoCambiado(s?.toString()?: "")
			}
		
		})
	
	}
	
	/**
	 * Métodos públicos
	 */
	
	fun setHint(hint: String) {
		requireView().findViewById<AppCompatEditText>(R.id.editTextBusqueda).hint = hint
	}
	
	fun getTexto(): String {
		return requireView().findViewById<AppCompatEditText>(R.id.editTextBusqueda).text.toString()
	}
	
	interface Listener {
		
		fun fragmentCampoBusquedaOnTextoCambiado(texto: String)
		
	}
	
}
