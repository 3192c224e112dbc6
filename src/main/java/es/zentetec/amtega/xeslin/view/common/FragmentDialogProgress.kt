package es.zentetec.amtega.xeslin.view.common

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

/**
 * Fragmento diálogo que aparece informando al usuario de que deba esperar.
 */
class FragmentDialogProgress : FragmentDialogSuper<ViewModelGeneric>(ViewModelGeneric::class, R.layout.fragment_dialog_progress) {

  /** Definimos un constructor de la clase con un bundle. */
  init {
    // The bundle exists from construction so message() can write into it before the dialog is
    // shown; it is kept if the fragment is recreated.
    arguments = Bundle()
  }

  /**
   * Establece el mensaje a mostrar mientras el usuario está esperando.
   *
   * @param   message         Mensaje.
   * @return  self-reference  Para poder encadenar llamadas.
   */
  fun message(message: String): FragmentDialogProgress {
    arguments!!.putString("message", message)
    return this
  }

  /**
   * Establece el mensaje a mostrar mientras el usuario está esperando.
   *
   * @param   messageResouceId  Identificador del mensaje en el archivo strings.xml
   * @return  self-reference    Para poder encadenar llamadas.
   */
  fun message(@StringRes messageResouceId: Int): FragmentDialogProgress {
    arguments!!.putInt("messageResouceId", messageResouceId)
    return this
  }

  /**
   * Al terminar de crear la vista, completamos el dialog.
   *
   * @param   view                vista del Fragmento.
   * @param   savedInstanceState  No se utiliza.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Back press and outside taps are ignored; the dialog has to be closed with dismiss().
    isCancelable = false
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog?.setCancelable(false)

    val textViewMessage: AppCompatTextView = requireView().findViewById(R.id.textViewMessage)
    // A text message takes precedence over a resource id, and with neither set the default wait
    // message is shown. The fallback string is resolved even when it is not used.
    textViewMessage.text = arguments!!.getString("message", getString(arguments!!.getInt("messageResouceId", R.string.generico_espere_por_favor)))
  }
}
