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
        fecha = Date(),
        versionAPI = 1,
        datos = listOf(
            EntityRemoteRepositorio(
                id = 1,
                nombre = "Repositorio 1",
                uri = null,
                permitirBusqueda = true,
                permitirGalego = true,
                creditosGalego = "Créditos Galego 1",
                caracteristicasGalego = "Características Galego 1",
                abreviaturasGalego = "Abreviaturas Galego 1",
                creditosCastelan = "Créditos Castellano 1",
                caracteristicasCastelan = "Características Castellano 1",
                abreviaturasCastelan = "Abreviaturas Castellano 1"
            ),
            EntityRemoteRepositorio(
                id = 2,
                nombre = "Repositorio 2",
                uri = null,
                permitirBusqueda = true,
                permitirGalego = true,
                creditosGalego = "Créditos Galego 2",
                caracteristicasGalego = "Características Galego 2",
                abreviaturasGalego = "Abreviaturas Galego 2",
                creditosCastelan = "Créditos Castellano 2",
                caracteristicasCastelan = "Características Castellano 2",
                abreviaturasCastelan = "Abreviaturas Castellano 2"
            )
        ),
        errores = listOf()
    )
) {

    /**
     * The mock response holds two repositories, ids 1 and 2. Both have a null uri and allow search
     * and Galician, so callers see a non-empty list with no uri. Its date is fixed when the task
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
