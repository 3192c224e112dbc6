package es.zentetec.amtega.xeslin.model.task

import es.zentetec.amtega.xeslin.model.repository.local.RepositoryTermoAleatorio
import es.zentetec.amtega.xeslin.model.task.remote.TaskRemoteGetTermosAleatorios

/**
 * Implementación de la tarea para cargar los términos aleatorios de un repositorio.
 *
 * @property idRepositorio Identificador del repositorio.
 * @property numeroTermos Cantidad de términos a obtener.
 */
class TaskGetTermosAleatorios(
    private val idRepositorio: Int,
    private val numeroTermos: Int
) : TaskSuper<Unit>() {

    /**
     * The remote fetch runs first. If it throws, save is never reached and the stored random terms
     * stay as they were.
     */
    override fun execute() {
        RepositoryTermoAleatorio.save(
            TaskRemoteGetTermosAleatorios(idRepositorio, numeroTermos).execute()
        )
    }

}
