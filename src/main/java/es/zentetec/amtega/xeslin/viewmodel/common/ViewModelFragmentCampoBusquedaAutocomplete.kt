/*
 * Backs a search field with autocomplete. Each text change restarts a debounce timer, whose task
 * asks the remote autocomplete service for matches in the stored repository and posts the
 * suggestions. Choosing a suggestion runs an exact-term lookup on a background thread. Suggestions
 * go to a plain LiveData, which keeps the latest list. Exact results go to a
 * SingleMutableLiveData, so each one is delivered once. Exceptions and missing response parts are
 * both reported as an empty list.
 */
package es.zentetec.amtega.xeslin.viewmodel.common

import android.app.Application

import androidx.lifecycle.MutableLiveData

import es.zentetec.amtega.xeslin.common.extension.logError
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAutocomplete
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoUnion
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.task.remote.TaskRemoteGetTermosAutocomplete
import es.zentetec.amtega.xeslin.model.task.remote.TaskRemoteGetTermosExacta

import java.util.Timer
import java.util.TimerTask

class ViewModelFragmentCampoBusquedaAutocomplete(application: Application) :
    ViewModelSuper(application) {

    val resultadoAutocomplete =
        MutableLiveData<List<EntityRemoteTermoAutocomplete>>()

    /**
     * Single delivery means a result is not redelivered to an observer that re-subscribes.
     */
    val resultadoTermoSeleccionado =
        SingleMutableLiveData<List<EntityRemoteTermoUnion>>()

    /**
     * Holds at most one pending debounce task; it is replaced on every text change and cancelled
     * in onCleared.
     */
    private var timer: Timer? = null

    /*------------------------------------- Visualización --------------------------------------*/

    fun onTextoCambiado(texto: String) {

        // Cancelling first drops the previous query, so typing "ab" and then "abc" within 2000 ms
        // sends only "abc".
        timer?.cancel()
        timer = null

        // Blank text skips the request and clears the suggestions at once.
        if (texto.isNotBlank()) {
            timer = Timer("ViewModelFragmentCampoBusqueda.timer")
            // The search is only launched once the text has stopped changing for a while
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    try {
                        // The repository parameter must already be stored; if it is not, !! throws
                        // and the catch posts an empty list.
                        val idRepositorio = RepositoryParametro.get(ParametroRepositorio)!!.id

                        resultadoAutocomplete.postValue(
                            TaskRemoteGetTermosAutocomplete(
                                idRepositorio,
                                texto
                            ).execute().resultados?.reposBuscado?.resultado
                                ?: emptyList<EntityRemoteTermoAutocomplete>()
                        )
                    } catch (e: Exception) {
                        logError(this, e)
                        resultadoAutocomplete.postValue(emptyList())
                    }
                }
            }, 2000L)
        } else
            resultadoAutocomplete.postValue(emptyList())
    }

    // A pending search must not run for a screen that is gone.
    override fun onCleared() {
        timer?.cancel()
    }

    /*------------------------------------------ Click -----------------------------------------*/

    fun onTermoSeleccionado(termo: EntityRemoteTermoAutocomplete) {
        // Runs on a new thread through ViewModelSuper.async; a suggestion with no lemma is looked
        // up with an empty string.
        this@ViewModelFragmentCampoBusquedaAutocomplete.async {
            try {
                val idRepositorio = RepositoryParametro.get(ParametroRepositorio)!!.id

                val resultadoTermoSeleccionado = TaskRemoteGetTermosExacta(
                    idRepositorio,
                    termo.lema ?: ""
                ).execute().resultados

                // The qualified this is required because the local val of the same name shadows
                // the property.
                this@ViewModelFragmentCampoBusquedaAutocomplete.resultadoTermoSeleccionado.postValue(
                    resultadoTermoSeleccionado?.reposBuscado?.resultado
                        ?: emptyList<EntityRemoteTermoUnion>()
                )
            } catch (e: Exception) {
                logError(this, e)
                this@ViewModelFragmentCampoBusquedaAutocomplete.resultadoTermoSeleccionado.postValue(
                    emptyList()
                )
            }
        }
    }
}
