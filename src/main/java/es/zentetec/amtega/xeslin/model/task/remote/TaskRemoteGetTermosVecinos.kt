/*
 * Fetches, as a remote task, the terms that come before and after one term in one repository. The
 * constructor hands the base class a fixed sample response as mockData: one result whose lists
 * hold one earlier term (id 1) and one later term (id 2), with totalResultados 1 and no errors.
 * Its dataPeticion is the moment this task object is constructed, not the moment it runs. The only
 * work done here is getCall, which builds the service request from the two constructor ids and the
 * stored session token.
 */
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
        dataPeticion = Date(),
        totalResultados = 1,
        resultados = EntityRemoteBusca(
            reposBuscado = EntityRemoteResultadoBusca(
                resultado = EntityRemoteTermoVecino(
                    antes = listOf(
                        EntityRemoteTermoBase(
                            id = 1,
                            lema = "Termo vecino 1",
                            null
                        )
                    ),
                    despois = listOf(
                        EntityRemoteTermoBase(
                            id = 2,
                            lema = "Termo vecino 2",
                            null
                        )
                    )
                )
            )
        ),
        erros = emptyList()
    )
) {

    /**
     * Builds a fresh request on every call instead of caching one, so each execution sends the
     * token stored at that moment.
     */
    override fun getCall(): Call<EntityRemoteResponse<EntityRemoteBusca<EntityRemoteTermoVecino>>> {

        // The session token is read from the parameter store while the request is built.
        return RepositoryRemoteTermo.implementation.getTermosVecinos(
            token = RepositoryParametro.get(ParametroSesionToken),
            idRepositorio = idRepositorio,
            idTermo = idTermo
        )
    }
}
