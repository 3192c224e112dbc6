/*
 * Fetches a session token remotely and stores it as ParametroSesionToken, which the remote tasks
 * send with their requests.
 */
package es.zentetec.amtega.xeslin.model.task

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroSesionToken
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.task.remote.TaskRemoteGetToken

/**
 * Implementación de la tarea para cargar el token.
 */
class TaskGetToken : TaskSuper<Unit>() {

    override fun execute(){
        // A null token throws before save runs, so nothing is stored.
        RepositoryParametro.save(ParametroSesionToken, TaskRemoteGetToken().execute().token!!)
    }

}
