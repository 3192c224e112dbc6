package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroSesionToken
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResultadoBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAleatorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.remote.RepositoryRemoteTermo
import retrofit2.Call
import java.util.Date

/**
 * Implementación de la tarea remota para cargar los términos aleatorios.
 *
 * @property idRepositorio Identificador del repositorio.
 * @property numeroTermos Cantidad de términos a obtener.
 */
class TaskRemoteGetTermosAleatorios(
    val idRepositorio: Int,
    val numeroTermos: Int
) : TaskRemoteGetTermos<EntityRemoteTermoAleatorio>(
    mockData = EntityRemoteResponse(
        dataPeticion = Date(),
        totalResultados = 3,
        resultados = EntityRemoteBusca(
            reposBuscado = EntityRemoteResultadoBusca(
                resultado = listOf(
                    EntityRemoteTermoAleatorio(
                        id = 1,
                        lema = "Prueba",
                        estructuraId = 2,
                        estructuraName = "Termo Léxico Complexo",
                        campos = null,
                        consultaExternaURL = null,
                        diccionarioExterno = null,
                        superIndice = null
                    ),
                    EntityRemoteTermoAleatorio(
                        id = 2,
                        lema = "Termo Lexico Simplificado",
                        estructuraId = 1,
                        estructuraName = "Termo Lexico Simplificado",
                        consultaExternaURL = null,
                        diccionarioExterno = null,
                        superIndice = null,
                        campos = mapOf("TLEX_SIGNIFICADO" to "Significado de prueba")
                    ),
                    EntityRemoteTermoAleatorio(
                        id = 187873,
                        lema = "Sorozábal, Pablo",
                        estructuraId = 3,
                        estructuraName = "Termo Léxico Enciclopédico",
                        superIndice = null,
                        consultaExternaURL = null,
                        diccionarioExterno = null,
                        campos = mapOf(
                            "TIPOTERMO_ID" to 25,
                            "TIPOTERMO_NOME" to "PERSOEIRO",
                            "TENC_ARTIGO" to "Compositor. Comezou a súa andaina artística na Orquesta del Casino de Donostia, con Fernández Arbós. " +
                                    "Formado en Leipzig e Berlín con F. Koch, en 1919 trasladouse a Madrid. Director da Banda Municipal (1936) e " +
                                    "da Orquesta Filarmónica de Madrid (1945), compuxo diversas zarzuelas (<em>La del manojo de rosas</em>, 1934; " +
                                    "<em>La tabernera del puerto</em>, 1936), obras sinfónicas de cámara e vocais (<em>Maite</em> e <em>Suite Vasca, </em>" +
                                    "1924) e o musical <em>Don Manolito</em> (1943)."
                        )
                    )
                )
            )
        ),
        erros = listOf()
    )
) {

    // The mock always returns three terms, whatever numeroTermos is. They cover estructuraId 1, 2
    // and 3, with campos set to null, to one key and to several keys, so consumers must handle a
    // missing map and varied keys. Values in campos mix types: TIPOTERMO_ID is an Int while the
    // rest are strings. TENC_ARTIGO contains HTML markup such as em tags.
    override fun getCall(): Call<EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoAleatorio>>>> {
        // numeroTermos is passed unchanged with no range check here, so zero or a negative count
        // reaches the service as given. The token is read each time the call is built.
        // TaskGetTermosAleatorios saves whatever this returns.
        return RepositoryRemoteTermo.implementation.getTermosAleatorios(
            RepositoryParametro.get(ParametroSesionToken),
            idRepositorio,
            numeroTermos
        )
    }

}
