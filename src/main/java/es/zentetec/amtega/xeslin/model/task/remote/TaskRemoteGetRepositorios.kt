package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroSesionToken
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteRepositorio
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.remote.RepositoryRemoteRepositorio
import retrofit2.Call
import java.util.Date

/**
 * Implementación de la tarea remota para cargar los repositorios.
 */
class TaskRemoteGetRepositorios : TaskRemoteGetResponse<List<EntityRemoteRepositorio>>(
    mockData = EntityRemoteResponse(
        dataPeticion = Date(),
        totalResultados = 2,
        resultados = listOf(
            EntityRemoteRepositorio(
                id = 1,
                nome = "Repositorio 1",
                nomeCurto = null,
                activo = true,
                contenedor = false,
                creditosGl = "Créditos Galego 1",
                caracteristicasGl = "Características Galego 1",
                abreviaturasGl = "Abreviaturas Galego 1",
                creditosEs = "Créditos Castellano 1",
                caracteristicasEs = "Características Castellano 1",
                abreviaturasEs = "Abreviaturas Castellano 1"
            ),
            EntityRemoteRepositorio(
                id = 2,
                nome = "Repositorio 2",
                nomeCurto = null,
                activo = true,
                contenedor = false,
                creditosGl = "Créditos Galego 2",
                caracteristicasGl = "Características Galego 2",
                abreviaturasGl = "Abreviaturas Galego 2",
                creditosEs = "Créditos Castellano 2",
                caracteristicasEs = "Características Castellano 2",
                abreviaturasEs = "Abreviaturas Castellano 2"
            )
        ),
        erros = listOf()
    )
) {

    /**
     * The mock response holds two repositories, ids 1 and 2. Both have a null short name, are active
     * and are not containers, so callers see a non-empty list with no short name. Its date is fixed when the task
     * is constructed, not when it runs.
     */
    override fun getCall(): Call<EntityRemoteResponse<List<EntityRemoteRepositorio>>> {
        // The token is read from RepositoryParametro each time the call is built. This request
        // sends no other parameter.
        return RepositoryRemoteRepositorio.implementation.getRepositorios(
            RepositoryParametro.get(ParametroSesionToken)
        )
    }

}
