/*
 * Base activity that applies the stored language before inflating the layout its subclass passes
 * in, and gives that subclass a lazily resolved view model of the given class plus an optional
 * toolbar fragment. Typed Argument objects write a value into an Intent extra under their name and
 * read it back, falling back to their default when it is missing. Arguments is itself an Intent:
 * its Builder collects argument and value pairs, and the private startActivity writes them as
 * extras and launches the activity named by its type parameter. Progress dialogs are found by
 * fragment tag, so showing and dismissing one must use the same tag.
 */
package es.zentetec.amtega.xeslin.view.common

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.idiomas.EntityIdioma
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroIdioma
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper
import java.io.Serializable
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Superclases de las [Activity].
 *
 * Permiten eliminar burocracia y avanzar más rápido en el desarrollo pudiéndose sobreescribir sin problemas.
 */
abstract class ActivitySuper<T : ViewModelSuper>(private val viewModelClass: KClass<T>, @LayoutRes private val layoutResourceId: Int) : AppCompatActivity() {

    /**
     * Resolved once through the activity-scoped provider and cached by lazy, so every read returns
     * the same instance.
     */
    val viewModel: T by lazy { ViewModelProviders.of(this).get(viewModelClass.java) }
    /**
     * Cached on first read, so a read before setContentView keeps null even after the layout is
     * set; it is also null when the fragment is missing or of another type.
     */
    val fragmentToolbar: FragmentToolbar? by lazy { supportFragmentManager.findFragmentById(R.id.fragmentToolbar) as? FragmentToolbar }

    /**
     * Android
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // It runs before setContentView so the inflated layout uses the chosen locale.
        val entityIdioma = RepositoryParametro.get(ParametroIdioma)
        cambiarIdioma(entityIdioma)

        setContentView(layoutResourceId)
    }

    /**
     * The entity id is used as the language code, so an id "es" gives Locale("es"), which becomes
     * both the process default and the resources' locale; only text loaded after this call uses
     * it.
     */
    fun cambiarIdioma(idioma: EntityIdioma) {
        val locale = Locale(idioma.id)
        Locale.setDefault(locale)

        // A fresh Configuration carries default values besides the locale, and it replaces the
        // current resources configuration.
        val config = Configuration()
        config.setLocale(locale)

        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Propio
     */

    fun <T> LiveData<T>.observe(observer: (T) -> Unit) = observe(this@ActivitySuper, Observer { if (it != null) observer(it) })

    /**
     * The target class comes from the reified type, and each stored pair is written through its
     * own argument's putExtra; a duplicate name overwrites the earlier extra.
     */
    private inline fun <reified A : Activity> Arguments<A>.startActivity() {
        this.component = ComponentName(baseContext, A::class.java)

        // Pairs whose argument is not an Argument are skipped by the safe cast; the value type was
        // only matched to the argument at Builder.add.
        this.builder.list.forEach { argumentValue ->
            @Suppress("UNCHECKED_CAST")
            (argumentValue.argument as? Argument<Any>)?.putExtra(this, argumentValue.value as Any)
        }

        startActivity(this)
    }

    /**
     * Reads from the intent that started this activity; a missing extra yields the argument's
     * default.
     */
    protected fun <T, A : Argument<T>> getArgument(argument: A): T = argument.getExtra(intent)

    fun showProgressDialog(@StringRes messageResouceId: Int, tag: String = "FragmentDialogProgress") = showProgressDialog(getString(messageResouceId), tag)
    fun showProgressDialog(message: String, tag: String = "FragmentDialogProgress") {
        FragmentDialogProgress().message(message).show(supportFragmentManager, tag)
    }

    /**
     * Does nothing when no fragment has this tag or the one found is not a FragmentDialogProgress.
     */
    fun dismissProgressDialog(tag: String = "FragmentDialogProgress") {
        (supportFragmentManager.findFragmentByTag(tag) as? FragmentDialogProgress)?.dismiss()
    }

    /**
     * Clases derivadas
     */

    abstract class Argument<T>(val name: String, val defaultValue: T) {
        /**
         * Implementations store under name, and getExtra returns defaultValue when the key is
         * absent.
         */
        abstract fun putExtra(intent: Intent, value: T)
        abstract fun getExtra(intent: Intent): T
    }

    abstract class ArgumentInt(name: String, defaultValue: Int) : Argument<Int>(name, defaultValue) {
        override fun putExtra(intent: Intent, value: Int) { intent.putExtra(name, value) }
        override fun getExtra(intent: Intent) = intent.getIntExtra(name, defaultValue)
    }

    abstract class ArgumentString(name: String, defaultValue: String) : Argument<String>(name, defaultValue) {
        override fun putExtra(intent: Intent, value: String) { intent.putExtra(name, value) }
        /**
         * A missing key gives null here, which becomes the default.
         */
        override fun getExtra(intent: Intent) = intent.getStringExtra(name) ?: defaultValue
    }

    abstract class ArgumentBoolean(name: String, defaultValue: Boolean) : Argument<Boolean>(name, defaultValue) {
        override fun putExtra(intent: Intent, value: Boolean) { intent.putExtra(name, value) }
        override fun getExtra(intent: Intent) = intent.getBooleanExtra(name, defaultValue)
    }

    abstract class ArgumentSerializable<T : Serializable>(name: String, defaultValue: T) : Argument<T>(name, defaultValue) {
        override fun putExtra(intent: Intent, value: T) { intent.putExtra(name, value) }
        @Suppress("UNCHECKED_CAST")
        override fun getExtra(intent: Intent): T = (intent.getSerializableExtra(name) as? T) ?: defaultValue
    }

    /**
     * The type parameter only names the target activity; no extras are written until startActivity
     * runs.
     */
    open class Arguments<A : Activity>(val builder: Builder) : Intent() {

        companion object {
            /**
             * Returns a Builder, not an Arguments, so the caller still wraps it in an Arguments of
             * the target activity.
             */
            fun <T, A : Argument<T>> add(argument: A, value: T) = ActivitySuper.Arguments.Builder().add(argument, value)
        }

        class Builder {
            /**
             * Kept in insertion order; duplicates are kept too.
             */
            val list: MutableList<ArgumentValue<*, Argument<*>>> = mutableListOf()

            fun <T, A : Argument<T>> add(argument: A, value: T) = apply {
                list.add(ArgumentValue(argument, value))
            }
        }
    }

    class ArgumentValue<T, A : Argument<*>>(val argument: A, val value: T)
}
