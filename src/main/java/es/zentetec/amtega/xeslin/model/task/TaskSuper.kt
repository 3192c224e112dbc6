package es.zentetec.amtega.xeslin.model.task

import es.zentetec.amtega.xeslin.common.extension.logError

/**
 * Clase base de las tareas de la aplicación.
 * Las clases deberán especificar los datos de entrada según tengan que informarse los datos en el
 * constructor de la instancia y el tipo de dato devuelto según especifique el tipo genérico asociado.
 *
 * @param R Tipo del resultado de la tarea.
 */
abstract class TaskSuper<R> {

    /**
     * Ejecuta la tarea generando una excepción si se produce algún error
     *
     * @return El resultado de la tarea
     */
    @Throws(Exception::class)
    abstract fun execute() : R

    /**
     * Ejecuta de manera síncrona la tarea y gestiona los resultados
     *
     * @param onSuccess Acción a realizar al terminar correctamente la tarea
     * @param onFailure Acción a realizar al fallar la tarea
     */
    fun execute(onSuccess : (R) -> Unit, onFailure : (Exception) -> Unit){
        // onSuccess runs inside the try, so an exception thrown by the callback itself is also
        // logged and passed to onFailure. Only Exception is caught, so Errors reach the caller.
        try {
            onSuccess.invoke(execute())
        } catch (ex: Exception){
            logError(this, ex)
            onFailure.invoke(ex)
        }
    }

}
