package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroSesionToken
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResultadoBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoBase
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoVecino
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.remote.RepositoryRemoteTermo

import java.util.Date

import retrofit2.Call

/**
 * Tarea asíncrona con llamada a servicio remoto que
 * obtiene los termos vecinos indicados
 *
 * @property idRepositorio Identificador del repositorio
 * @property idTermo Identificador de termo
 *
 */
class TaskRemoteGetTermosVecinos(
    val idRepositorio: Int,
    val idTermo: Int
) : TaskRemoteGetResponseBusca<EntityRemoteTermoVecino>(
    mockData = EntityRemoteResponse(
        date = Date(),
        status = 1,
        data = EntityRemoteBusca(
            resultadosBusca = EntityRemoteResultadoBusca(
                resultado = EntityRemoteTermoVecino(
                    anteriores = listOf(
                        EntityRemoteTermoBase(
                            identificador = 1,
                            denominacion = "Termo vecino 1",
                            null
                        )
                    ),
                    siguientes = listOf(
                        EntityRemoteTermoBase(
                            identificador = 2,
                            denominacion = "Termo vecino 2",
                            null
                        )
                    )
                )
            )
        ),
        emptyList()
    )
) {

    /**
     * Builds a new call on every run, so the session token stored at that moment is the one sent,
     * not one captured when the task was created.
     */
    override fun getCall(): Call<EntityRemoteResponse<EntityRemoteBusca<EntityRemoteTermoVecino>>> {

        // The cast to String throws if no session token is stored, so the request is never sent
        // without one.
        return RepositoryRemoteTermo.implementation.getTermosVecinos(
            repositorySessionToken = RepositoryParametro.get(ParametroSesionToken) as String,
            idRepositorio = idRepositorio,
            idTermo = idTermo
        )
    }
}
