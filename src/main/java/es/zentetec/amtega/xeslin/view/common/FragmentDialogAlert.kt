/*
 * Builder-style alert dialog. Each setter writes its value into the fragment's arguments Bundle
 * and returns this, so calls can be chained. onCreateDialog reads those values back when the
 * dialog is built, so they are also restored with the fragment after recreation. A button click
 * dismisses the dialog and reports the fragment tag and the data bundle to the parent fragment or,
 * failing that, the hosting activity, whichever implements Listener.
 */
package es.zentetec.amtega.xeslin.view.common

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class FragmentDialogAlert : DialogFragment() {
	
	/**
	 * Métodos privados
	 */
	
	private fun arguments(): Bundle {
		// Creates the bundle lazily, so setters can be called in any order on a fresh instance.
		if (arguments == null) arguments = Bundle()
		return arguments!!
	}
	
	/**
	 * Métodos públicos
	 */
	
	fun cancelable(cancelable: Boolean): FragmentDialogAlert {
		arguments().putBoolean("cancelable", cancelable)
		return this
	}
	
	fun cancelable(): FragmentDialogAlert {
		return cancelable(true)
	}
	
	fun notCancelable(): FragmentDialogAlert {
		return cancelable(false)
	}
	
	fun title(title: String): FragmentDialogAlert {
		arguments().putString("title", title)
		return this
	}
	
	fun message(message: String): FragmentDialogAlert {
		arguments().putString("message", message)
		return this
	}
	
	fun positiveButton(positiveButton: String): FragmentDialogAlert {
		arguments().putString("positiveButton", positiveButton)
		return this
	}
	
	fun negativeButton(negativeButton: String): FragmentDialogAlert {
		arguments().putString("negativeButton", negativeButton)
		return this
	}
	
	fun data(data: Bundle): FragmentDialogAlert {
		arguments().putBundle("data", data)
		return this
	}
	
	/**
	 * Ciclo de vida
	 */
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		
		// Extraer datos
		val cancelable = arguments().getBoolean("cancelable", true)
		// Missing title, message or button keys stay null, and each null option is left off the
		// dialog. With no buttons, no Listener callback can fire.
		val title = arguments().getString("title")
		val message = arguments().getString("message")
		val positiveButton = arguments().getString("positiveButton")
		val negativeButton = arguments().getString("negativeButton")
		// If data() was never called, listeners receive an empty Bundle rather than null.
		val data = arguments().getBundle("data") ?: Bundle()
		
		// Configurar diálogo
		setCancelable(cancelable)
		
		// Construir diálogo
		AlertDialog.Builder(activity!!).apply {
			// Defaults to true when cancelable(...) was never called. The same flag also decides
			// whether a touch outside closes the dialog.
			setCancelable(cancelable)
			title?.let { setTitle(it) }
			message?.let { setMessage(it) }
			// When both the parent fragment and the activity implement Listener, the parent
			// fragment gets the callback. The tag is the one given to show() and may be null.
			positiveButton?.let { setPositiveButton(it) { _, _ -> dismiss(); (parentFragment as? Listener ?: activity as? Listener)?.fragmentDialogAlertPositiveButtonOnClick(tag, data) } }
			negativeButton?.let { setNegativeButton(it) { _, _ -> dismiss(); (parentFragment as? Listener ?: activity as? Listener)?.fragmentDialogAlertNegativeButtonOnClick(tag, data) } }
		}.create().apply {
			setCanceledOnTouchOutside(cancelable)
		}.also {
			return it
		}
		
	}
	
	/**
	 * Interface
	 */
	
	interface Listener {
		
		fun fragmentDialogAlertPositiveButtonOnClick(fragmentTag: String?, data: Bundle?)
		
		fun fragmentDialogAlertNegativeButtonOnClick(fragmentTag: String?, data: Bundle?)
		
	}
	
}
