package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTokenResponse
import es.zentetec.amtega.xeslin.model.repository.remote.RepositoryRemoteToken

import java.util.Date

import retrofit2.Call

/**
 * Tarea asíncrona con llamada a servicio remoto
 * que obtiene el token
 *
 */
class TaskRemoteGetToken : TaskRemoteRetrofit<EntityRemoteTokenResponse>(

    mockData = EntityRemoteTokenResponse(
        dataPeticion = Date(),
        token = "1234"
    )
) {

    override fun getCall(): Call<EntityRemoteTokenResponse> {

        // This request sends no session token.
        return RepositoryRemoteToken.implementation.token
    }
}
