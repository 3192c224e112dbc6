/*
 * Runs startup work inside async: it downloads a batch of random terms for a repository, pads the
 * wait up to a minimum duration, then signals completion through a single-use LiveData.
 */
package es.zentetec.amtega.xeslin.viewmodel.splash

import android.annotation.SuppressLint
import android.app.Application

import es.zentetec.amtega.xeslin.common.extension.logError
import es.zentetec.amtega.xeslin.model.entity.local.repositorio.EntityRepositorio
import es.zentetec.amtega.xeslin.model.task.TaskGetTermosAleatorios
import es.zentetec.amtega.xeslin.viewmodel.common.SingleMutableLiveData
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper

class ViewModelActivitySplash (application: Application) : ViewModelSuper(application) {

    /**
     * Set to true once the startup work ends, whether the download succeeded or threw.
     */
    val tareaInicialFinalizada = SingleMutableLiveData<Boolean>()

    @SuppressLint("StaticFieldLeak")
    fun lanzarTareaInicial(duracionMinimaEnMilisegundos : Long,
                           repositorio : EntityRepositorio,
                           numeroTerminosAleatoriosDescargar : Int) {
        async {
            try {
                // Elapsed time is measured around the download so only the rest of the minimum is
                // slept; for example, a 2000 ms minimum and a 1500 ms download give a 500 ms
                // sleep.
                val inicio = System.currentTimeMillis()
                TaskGetTermosAleatorios(repositorio.id,
                    numeroTerminosAleatoriosDescargar).execute()

                val tiempoTranscurrido = System.currentTimeMillis() - inicio
                if (tiempoTranscurrido < duracionMinimaEnMilisegundos) { //Dormimos solo si la tarea tardó menos que la duración mínima
                    Thread.sleep(duracionMinimaEnMilisegundos - tiempoTranscurrido)
                }
            } catch (exception : Exception) {
                // Failures are only logged, so the finish signal below is still posted.
                logError(exception)
            }

            tareaInicialFinalizada.postValue(true)
        }
    }
}
