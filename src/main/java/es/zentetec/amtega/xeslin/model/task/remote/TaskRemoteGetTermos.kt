package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse

/**
 * Implementación de la tarea remota para obtener un objeto de respuesta de una búsqueda que devuelve una lista al repositorio,
 * gestionando la obtención del token en caso de ser necesario
 *
 * @param T Tipo de los datos de la respuesta
 * @property mockData Datos mockeados.
 */
abstract class TaskRemoteGetTermos<T>(mockData: EntityRemoteResponse<EntityRemoteBusca<List<T>>>) :
    TaskRemoteGetResponseBusca<List<T>> (mockData)
