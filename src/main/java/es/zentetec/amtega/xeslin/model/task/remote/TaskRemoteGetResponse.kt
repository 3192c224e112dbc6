package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.task.TaskGetToken

/**
 * Implementación de la tarea remota para obtener un objeto de respuesta,
 * gestionando la obtención del token en caso de ser necesario
 *
 * @param T Tipo de los datos de la respuesta
 * @property mockData Datos mockeados.
 */
abstract class TaskRemoteGetResponse<T>(mockData: EntityRemoteResponse<T>) :
    TaskRemoteRetrofit<EntityRemoteResponse<T>> (mockData) {

    @Throws(Exception::class)
    override fun execute(): EntityRemoteResponse<T> {
        try {
            // This is the parent execute, so the request itself runs without the token handling
            // done here.
            val result = super.execute()
            // En el caso de que la petición devuelva un error, se considerará como excepción
            if (result.hayErrores()){
                // Si el error devuelto corresponde con el token, se vuelve a pedir el token y
                // se repite la conexión una vez más
                if (result.hayErrorDeToken()){
                    return obtenerTokenDeNuevoYReintentarUnaVez()
                } else {// Si no es un error de token, indicaremos el error devuelto mediante una excepción
                    // This throw, and any failure from the retry above, is caught by the catch
                    // below, so it also goes through the 401 check.
                    throw java.lang.Exception("Error: Hay ${result.erros?.size} errores")
                }
            }
            return result
        } catch (ex: java.lang.Exception){
            // En el caso de que el error recibido haya sido el 401 (no autorizado), repetiremos
            // la conexión (posiblemente haya caducado el token)
            if ((ex is Exception) && (ex.httpCode == 401)){
                // Only an httpCode of 401 leads to a new token. Every other exception is rethrown
                // unchanged.
                return obtenerTokenDeNuevoYReintentarUnaVez()
            } else {
                throw ex
            }
        }
    }

    /**
     * Solicitará el token de nuevo, y repetirá la petición en línea
     *
     * @return Datos devueltos tras repetir la conexión al servicio
     */
    @Throws(Exception::class)
    private fun obtenerTokenDeNuevoYReintentarUnaVez() : EntityRemoteResponse<T>{
        // The new token is saved before repeating, because getCall reads it from
        // RepositoryParametro. If getting the token fails, the exception propagates and the
        // request is not repeated.
        TaskGetToken().execute()
        // Calling super avoids re-entering this class's execute override.
        val result = super.execute()
        if (result.hayErrores()){
            throw java.lang.Exception("Error: Hay ${result.erros?.size} errores")
        }
        return result
    }

}
