package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroSesionToken
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResultadoBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoUnion
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.remote.RepositoryRemoteTermo
import retrofit2.Call
import java.util.Date

/**
 * Implementación de la tarea remota para cargar la búsqueda de un término.
 *
 * @property idRepositorio Identificador del repositorio.
 * @property texto Texto a buscar.
 */
class TaskRemoteGetTermosExacta(val idRepositorio: Int, val texto: String) : TaskRemoteGetTermos<EntityRemoteTermoUnion>(
    mockData = EntityRemoteResponse(
        dataPeticion = Date(),
        totalResultados = 1,
        resultados = EntityRemoteBusca(
            reposBuscado = EntityRemoteResultadoBusca(
                resultado = listOf(
                    EntityRemoteTermoUnion(
                        id = 1,
                        lema = "Prueba",
                        estructuraId = 2,
                        estructuraName = "Termo Léxico Complexo",
                        disciplinaId = null,
                        disciplinaDescripcion = null,
                        campos = null,
                        formaIncorrectaId = null,
                        formaIncorrectaTexto = null,
                        consultaExterna = null,
                        termosRelacionados = null,
                        diccionarioExterno = null,
                        superIndice = null
                    )
                )
            )
        ),
        erros = listOf()
    )
) {

    /**
     * The mock returns one term where every field except id, lemma and the level is null,
     * including discipline and incorrect-form data, so consumers must tolerate those being absent.
     */
    override fun getCall(): Call<EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoUnion>>>> {
        // texto is passed unchanged, so any matching rules are left to the service. The token is
        // read from RepositoryParametro each time the call is built.
        return RepositoryRemoteTermo.implementation.getTermosExacta(
            RepositoryParametro.get(ParametroSesionToken),
            idRepositorio,
            texto
        )
    }

}
