package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroSesionToken
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResultadoBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAutocomplete
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.remote.RepositoryRemoteTermo
import retrofit2.Call
import java.util.Date

/**
 * Implementación de la tarea remota para cargar los autocompletado del usuario.
 *
 * @property idRepositorio Identificador del repositorio.
 * @property texto Texto a buscar.
 */
class TaskRemoteGetTermosAutocomplete(
    val idRepositorio: Int,
    val texto: String
) : TaskRemoteGetTermos<EntityRemoteTermoAutocomplete>(
    mockData = EntityRemoteResponse(
        dataPeticion = Date(),
        totalResultados = 2,
        resultados = EntityRemoteBusca(
            reposBuscado = EntityRemoteResultadoBusca(
                resultado = listOf(
                    EntityRemoteTermoAutocomplete(
                        id = 1,
                        lema = "prueba1",
                        formaIncorrectaId = null,
                        formaIncorrectaTexto = null,
                        consultaExternaURL = null,
                        diccionarioExterno = null,
                        superIndice = null
                    ),
                    EntityRemoteTermoAutocomplete(
                        id = 1,
                        lema = "prueba2",
                        formaIncorrectaId = null,
                        formaIncorrectaTexto = null,
                        consultaExternaURL = null,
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
     * Both mock entries share id 1 and differ only in lemma. Their formaIncorrectaId and formaIncorrectaTexto
     * are null, so code showing suggestions must not rely on unique ids or on a term level.
     */
    override fun getCall(): Call<EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoAutocomplete>>>> {
        // texto is sent as given, with no trimming or empty-string check here. The token is read
        // each time the call is built.
        return RepositoryRemoteTermo.implementation.getTermosAutocomplete(
            RepositoryParametro.get(ParametroSesionToken),
            idRepositorio,
            texto
        )
    }

}
