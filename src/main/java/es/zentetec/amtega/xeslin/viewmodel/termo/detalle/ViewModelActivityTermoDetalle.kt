/*
 * Downloads a term's detail and its neighbouring terms using the repository id stored in
 * RepositoryParametro. The detail is required, and any failure in fetching it is posted to
 * errorDescargandoDatos. The neighbours are optional, so a failure there only leaves them null. On
 * success, both are posted together as one Resultado.
 */
package es.zentetec.amtega.xeslin.viewmodel.termo.detalle

import android.app.Application

import androidx.lifecycle.MutableLiveData

import es.zentetec.amtega.xeslin.common.extension.logError
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoExtended
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoVecino
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.task.remote.TaskRemoteGetTermoDetalle
import es.zentetec.amtega.xeslin.model.task.remote.TaskRemoteGetTermosVecinos
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper

class ViewModelActivityTermoDetalle (application: Application) : ViewModelSuper(application) {

    val datosDescargados = MutableLiveData<ViewModelActivityTermoDetalle.Resultado>()
    /**
     * Receives the exception from the outer catch, and datosDescargados is not posted in that
     * case.
     */
    val errorDescargandoDatos = MutableLiveData<Exception>()

    fun descargarDatos(idTermo: Int) {
        async {
            try {
                // Each !! throws NullPointerException when the stored repository or any level of
                // the response is missing, and the outer catch turns that into an error post.
                val termo = TaskRemoteGetTermoDetalle(
                    RepositoryParametro.get(ParametroRepositorio)!!.id, idTermo).execute().resultados!!.reposBuscado!!.resultado!!
                // Los termos vecinos son opcionales: un fallo al obtenerlos no impide mostrar el detalle
                val termoVecino : EntityRemoteTermoVecino? = try {
                    // Safe calls give null instead of throwing when part of the neighbours
                    // response is absent.
                    TaskRemoteGetTermosVecinos(RepositoryParametro.get(ParametroRepositorio)!!.id, idTermo).execute().resultados?.reposBuscado?.resultado
                } catch(e: Exception) {
                    logError(e)
                    null
                }

                datosDescargados.postValue(Resultado(termo = termo, termosVecinos = termoVecino))

            } catch (e: Exception) {
                logError(e)
                errorDescargandoDatos.postValue(e)
            }
        }
    }

    /**
     * Pairs the required detail with the optional neighbours, which are null when fetching them
     * failed or returned nothing.
     */
    class Resultado(val termo : EntityRemoteTermoExtended,
                    val termosVecinos : EntityRemoteTermoVecino?)
}
