/*
 * Loads one repository by id from the remote repository service, sending the stored session token.
 * TaskRemoteGetResponse runs it, turns returned errors into an exception and, on a token error or
 * HTTP 401, fetches a new token and repeats the request once. The mock response is built at
 * construction and always holds repository id 1, whatever id is requested.
 */
package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroSesionToken
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteRepositorio
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.remote.RepositoryRemoteRepositorio
import retrofit2.Call
import java.util.Date

/**
 * Implementación de la tarea remota para cargar un repositorio.
 *
 * @property id Identificador del repositorio.
 */
class TaskRemoteGetRepositorio(val id : Int) : TaskRemoteGetResponse<EntityRemoteRepositorio>(
    mockData = EntityRemoteResponse(
        dataPeticion = Date(),
        totalResultados = 1,
        resultados = EntityRemoteRepositorio(
            id = 1,
            nome = "Repositorio",
            nomeCurto = null,
            activo = true,
            contenedor = false,
            creditosGl = "Créditos Galego",
            caracteristicasGl = "Características Galego",
            abreviaturasGl = "Abreviaturas Galego",
            creditosEs = "Créditos Castellano",
            caracteristicasEs = "Características Castellano",
            abreviaturasEs = "Abreviaturas Castellano"
        ),
        erros = listOf()
    )
) {

    override fun getCall(): Call<EntityRemoteResponse<EntityRemoteRepositorio>> {
        // The token is read each time the call is built, not when the task is constructed.
        return RepositoryRemoteRepositorio.implementation.getRepositorio(
            RepositoryParametro.get(ParametroSesionToken),
            id
        )
    }

}
