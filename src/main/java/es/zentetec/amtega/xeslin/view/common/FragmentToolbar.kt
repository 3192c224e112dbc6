package es.zentetec.amtega.xeslin.view.common

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.local.repositorio.EntityRepositorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelGeneric

import java.util.Locale

/**
 * Fragmento común que tiene el logo del repositorio y los botones izquierda y derecha.
 *
 * @see FragmentSuper
 * @see ViewModelGeneric
 * @see R.layout.fragment_toolbar
 */
class FragmentToolbar : FragmentSuper<ViewModelGeneric> (
    ViewModelGeneric::class,
    R.layout.fragment_toolbar
) {
    // --- Métodos sobreescritos ---

    /**
     * Pone el logo del repositorio y los listeners de los botones.
     */
    override fun onViewCreated (
        view: View,
        savedInstanceState: Bundle?
    ) {
        super
            .onViewCreated (
                view,
                savedInstanceState
            )

        // If no EntityRepositorio is stored, neither the logo image nor the text is changed, and
        // both keep what the layout gives them.
        val entityRepositorio = RepositoryParametro
            .get (
                ParametroRepositorio
            )

        if (entityRepositorio != null) {
            // Exactly one of the two stays visible. A container repository shows its name as text
            // and hides the image; any other repository shows its logo drawable and hides the
            // text.
            if (entityRepositorio.contenedor) {
                // The short name is preferred. When it is null, nombre is used.
                if (entityRepositorio.nombreCorto != null) {
                    requireView()
                        .findViewById<AppCompatTextView>(R.id.textViewLogo)
                        .text = entityRepositorio.nombreCorto.uppercase(Locale.getDefault())
                } else {
                    requireView()
                        .findViewById<AppCompatTextView>(R.id.textViewLogo)
                        .text = entityRepositorio.nombre.uppercase(Locale.getDefault())
                }
                requireView()
                    .findViewById<AppCompatImageView>(R.id.imageViewLogo)
                    .visibility = View.GONE
            } else {
                requireView()
                    .findViewById<AppCompatImageView>(R.id.imageViewLogo)
                    .setImageResource (
                        entityRepositorio.logoResourceId
                    )
                requireView()
                    .findViewById<AppCompatTextView>(R.id.textViewLogo)
                    .visibility = View.GONE
            }
        }

        requireView()
            .findViewById<AppCompatImageView>(R.id.imageViewLeft)
            .setOnClickListener (
                object : View.OnClickListener {
                    // The listener is looked up on every click, not when it is set. If neither the
                    // parent fragment nor the activity implements the interface, the click does
                    // nothing.
                    override fun onClick(view: View) {
                        // Tiene preferencia el listener del fragmento padre sobre el de la actividad.
                        if (parentFragment is ListenerLeftButton) {
                            (parentFragment as ListenerLeftButton).fragmentToolbarOnClickLeftButton()
                        } else if (activity is ListenerLeftButton) {
                            (activity as ListenerLeftButton).fragmentToolbarOnClickLeftButton()
                        }
                    }
                }
            )

        requireView()
            .findViewById<AppCompatImageView>(R.id.imageViewRight)
            .setOnClickListener (
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Tiene preferencia el listener del fragmento padre sobre el de la actividad.
                        if (parentFragment is ListenerRightButton) {
                            (parentFragment as ListenerRightButton).fragmentToolbarOnClickRightButton()
                        } else if (activity is ListenerRightButton) {
                            (activity as ListenerRightButton).fragmentToolbarOnClickRightButton()
                        }
                    }
                }
            )
    }

    // --- Métodos propios ---

    /**
     * Pone la imagen del botón izquierda como la flecha izquierda.
     */
    fun setLeftButtonImageAsArrowLeft() {
        // requireView throws IllegalStateException if this is called before the view is created or
        // after it is destroyed.
        requireView()
            .findViewById<AppCompatImageView>(R.id.imageViewLeft)
            .setImageResource (
                R.drawable.arrow_left
            )
    }

    /**
     * Pone la imagen del botón izquierda como el menú por defecto.
     */
    fun setLeftButtonImageAsMenu() {
        requireView()
            .findViewById<AppCompatImageView>(R.id.imageViewLeft)
            .setImageResource (
                R.drawable.menu
            )
    }

    /**
     * Pone la imagen del botón derecha como los tres puntos por defecto.
     */
    fun setRightButtonImageAsThreeDots() {
        requireView()
            .findViewById<AppCompatImageView>(R.id.imageViewRight)
            .setImageResource (
                R.drawable.more_vert
            )
        // setPadding takes pixels, so this adds 20 px on every side whatever the screen density.
        requireView()
            .findViewById<AppCompatImageView>(R.id.imageViewRight)
            .setPadding (
                20,
                20,
                20,
                20
            )
    }

    // --- Interfaces ---

    /**
     * Interface para el listener del botón izquierda del [FragmentToolbar].
     */
    interface ListenerLeftButton {
        /**
         * Implement in the parent fragment or the host activity; if both implement it, only the
         * parent fragment is called.
         */
        fun fragmentToolbarOnClickLeftButton ()
    }

    /**
     * Interface para el listener del botón derecha del [FragmentToolbar].
     */
    interface ListenerRightButton {
        fun fragmentToolbarOnClickRightButton ()
    }
}
