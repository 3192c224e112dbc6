package es.zentetec.amtega.xeslin.view.common

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper
import kotlin.reflect.KClass

/**
 * Fragmento de diálogo que permite desacoplar ViewModel.
 *
 * @param   viewModelClass     Clase del ViewModel del fragmento.
 * @param   layoutResourceId   Fichero XML con el layout.
 */
abstract class FragmentDialogSuper<T : ViewModelSuper>(private val viewModelClass: KClass<T>, @LayoutRes private val layoutResourceId: Int) : DialogFragment() {

  /** Es el viewmodel que se utilizará desde las activities o fragmento hijo. */
  val viewModel: T by lazy {
    // Created on first access and scoped to this dialog fragment, so the first access must come
    // once it is attached.
    ViewModelProviders.of(this).get(viewModelClass.java)
  }

  /** Referencia al fragmento de la barra. */
  val fragmentToolbar: FragmentToolbar? by lazy {
    // The lookup runs only once. If it is read before the toolbar child exists, null stays cached.
    childFragmentManager.findFragmentById(R.id.fragmentToolbar) as? FragmentToolbar
  }

  /**
   * Método para apuntar la creación de la vista con el layout
   * elegido por el desarrollador.
   *
   * @param   savedInstanceState  Datos serializables definidos durante éste momento del ciclo. Pueden ser nulos.
   *
   * @return  Vista que se acaba de crear.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment manager adds the view to the container itself.
    val view = inflater.inflate(layoutResourceId, container, false)

    return view
  }

  /**
   * Desarrollado para poder ejecutar alguna acción al finalizar la creación de la vista.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * Real método para la utilización de nuestros observer.
   * Solo se notifica al observador cuando el valor no es nulo.
   *
   * @param   observer  Observador a implementar.
   */
  fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
    // Bound to this fragment's lifecycle, so the observer stops when the fragment is destroyed.
    // Null values never reach the callback.
    observe(this@FragmentDialogSuper, Observer { it?.let { observer(it) } })
  }

  /**
   * Acceso directo al método startActivity.
   * Para poder utilizarlo deberemos indicar la clase de la activity a la cual acceder.
   */
  private inline fun <reified A : Activity> startActivity() {
    startActivity(Intent(context, A::class.java))
  }

  /**
   * Acceso directo al método startActivity.
   * Para poder utilizarlo deberemos indicar la clase de la activity a la cual acceder.
   *
   * @param   arguments Se puede indicar la clase de la activity y los argumentos a enviar.
   */
  protected inline fun <reified A : Activity> startActivity(arguments: ActivitySuper.Arguments<A>) {
    // The target comes from the reified type. Entries whose argument is not an Argument<Any> are
    // skipped without error.
    arguments.setComponent(ComponentName(context, A::class.java))
    for (value in arguments.builder.list) {
      (value.argument as? ActivitySuper.Argument<Any>)?.putExtra(arguments, value.value as Any)
    }
    startActivity(arguments as Intent)
  }

  /**
   * Método para mostrar un diálogo al usuario de forma directa.
   *
   * @param messageResouceId  Identificador del mensaje en el archivo strings.xml
   * @param tag               Etiqueta del fragment creado.
   */
  fun showProgressDialog(@StringRes messageResouceId: Int, tag: String = "FragmentDialogProgress") {
    // The text is resolved here, so this fragment must be attached.
    showProgressDialog(getString(messageResouceId), tag)
  }

  /**
   * Método para mostrar un diálogo al usuario de forma directa, pulsar sobre la pantalla no lo cierra.
   *
   * @param message Mensaje a mostrar
   */
  fun showProgressDialog(message: String, tag: String = "FragmentDialogProgress") {
    // Shown in the child manager under tag; dismissProgressDialog needs the same tag to find it.
    FragmentDialogProgress().message(message).show(childFragmentManager, tag)
    // show() only schedules the transaction. Running it now lets findFragmentByTag find the dialog
    // even when dismissal comes right after.
    childFragmentManager.executePendingTransactions()
  }

  /**
   * Método para ocultar y destruir el ProgressDialog.
   */
  fun dismissProgressDialog(tag: String = "FragmentDialogProgress") {
    // An unknown tag, or a fragment of another type under it, does nothing.
    val fragment = childFragmentManager.findFragmentByTag(tag) as? FragmentDialogProgress
    fragment?.dismiss()
  }
}
