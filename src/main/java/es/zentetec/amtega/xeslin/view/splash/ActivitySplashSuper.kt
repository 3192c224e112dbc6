/*
 * Splash screen that picks a repository, asks its view model to run the startup task, then opens
 * the main screen. onCreate registers the observer on tareaInicialFinalizada before starting the
 * selection, so the completion signal has a listener. Selection goes through the overridable
 * lanzarSeleccionadorRepositorio, which by default reads the stored repository parameter and hands
 * it to onRepositorioSeleccionado to start the task.
 */
package es.zentetec.amtega.xeslin.view.splash

import android.content.Intent
import android.os.Bundle

import es.zentetec.amtega.xeslin.R
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.local.repositorio.EntityRepositorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.view.common.ActivitySuper
import es.zentetec.amtega.xeslin.view.common.ConstantsView
import es.zentetec.amtega.xeslin.view.main.ActivityMain
import es.zentetec.amtega.xeslin.viewmodel.splash.ViewModelActivitySplash

abstract class ActivitySplashSuper : ActivitySuper<ViewModelActivitySplash>(ViewModelActivitySplash::class, R.layout.activity_splash){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /*
        * observers
        * */
        viewModel.tareaInicialFinalizada.observe {
            // Only a true value leaves the splash; false or null keeps it on screen.
            if(it == true){
                finish()
                // finish runs before startActivity, so the splash is removed from the back stack
                // and Back from the main screen does not return here.
                startActivity(Intent(this, ActivityMain::class.java))
            }
        }

        /*
        * lógica vista
        * */
        if(savedInstanceState == null){
            // Runs only on first creation, so a recreated activity, for example after rotation,
            // does not launch the startup task a second time.
            lanzarSeleccionadorRepositorio()
        }
    }

    /**
     * Método encargado de lanzar el proceso de selección de un repositorio
     * que después disparará la tarea inicial
     */
    protected open fun lanzarSeleccionadorRepositorio(){
        // The !! throws if no repository parameter is stored; subclasses can override this method
        // to obtain the repository another way.
        onRepositorioSeleccionado(RepositoryParametro.get(ParametroRepositorio)!!)
    }

    /**
     * Método que se llama cuando el usuario selecciona su repositorio.
     * Lanza la tarea inicial
     */
    protected fun onRepositorioSeleccionado(repositorio : EntityRepositorio){
        viewModel.lanzarTareaInicial(
            ConstantsView.SPLASH_DURATION_IN_MILLISECONDS, repositorio, ConstantsView.NUMERO_TERMINOS_ALEATORIOS_VISUALIZAR)
    }
}
