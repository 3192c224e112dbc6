package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroSesionToken
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResultadoBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoExtended
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.remote.RepositoryRemoteTermo
import retrofit2.Call
import java.util.Date

/**
 * Implementación de la tarea remota para cargar los detalles de un término.
 *
 * @property idRepositorio Identificador del repositorio.
 * @property idTermo Identificador del término.
 */
class TaskRemoteGetTermoDetalle(val idRepositorio: Int, val idTermo: Int) : TaskRemoteGetResponseBusca<EntityRemoteTermoExtended>(
    mockData = EntityRemoteResponse(
        dataPeticion = Date(),
        totalResultados = 1,
        resultados = EntityRemoteBusca(
            reposBuscado = EntityRemoteResultadoBusca(
                resultado = EntityRemoteTermoExtended(
                    id = 1,
                    lema = "Prueba",
                    estructuraId = 2,
                    estructuraName = "Termo Léxico Complexo",
                    disciplinaId = 1,
                    disciplinaDescripcion = "Disciplipa descripción",
                    campos = null,
                    etimoloxia = null,
                    recursosMultimedia = null,
                    termosRelacionados = null,
                    consultaExterna = null,
                    diccionarioExterno = null,
                    superIndice = null
                )
            )
        ),
        erros = listOf()
    )
) {

    /**
     * Unlike the list searches, the result holds a single record in resultado. The mock always
     * returns term id 1, whatever idRepositorio and idTermo are, and leaves most optional fields
     * null.
     */
    override fun getCall(): Call<EntityRemoteResponse<EntityRemoteBusca<EntityRemoteTermoExtended>>> {
        // The token is read at call time. The repository id goes before the term id.
        return RepositoryRemoteTermo.implementation.getTermoDetalle(
            RepositoryParametro.get(ParametroSesionToken),
            idRepositorio,
            idTermo
        )
    }

}
