package es.zentetec.amtega.xeslin.model.task.remote

import es.zentetec.amtega.xeslin.model.common.ConstantsModel
import es.zentetec.amtega.xeslin.model.task.TaskSuper

import retrofit2.Call

/**
 * Tarea asíncrona abstracta que obtiene
 * un datos a partir de un servicio remoto
 *
 * @param T Tipo de dato
 * @property mockData Dato mock a devolver (si está activado el modo mock)
 *
 */
abstract class TaskRemoteRetrofit<T>(
    val mockData: T
) : TaskSuper<T>() {

    override fun execute(): T {

        // In mock mode the network is never used and the same mockData instance is returned on
        // every run.
        return if (ConstantsModel.DATOS_MOCK) {

            mockData
        } else {

            // A Retrofit Call can run only once, so a call that has already run is cloned before
            // it runs again.
            getCall().let {

                (if (it.isExecuted) it.clone() else it).execute().let {

                    if (it.isSuccessful) {

                        // A successful response with no body throws NullPointerException here.
                        it.body()!!
                    } else {

                        // Any non-successful HTTP code is turned into this task's Exception,
                        // carrying the code and message.
                        throw TaskRemoteRetrofit.Exception(
                            httpCode = it.code(),
                            httpMessage = it.message()
                        )
                    }
                }
            }
        }
    }

    abstract fun getCall(): Call<T>

    /**
     * Excepción específica
     *
     * @property httpCode Código HTTP
     * @property httpMessage Mensaje HTTP
     *
     */
    class Exception(
        val httpCode: Int,
        val httpMessage: String?
    ) : java.lang.Exception("Error HTTP: code=$httpCode, message=${httpMessage}")
}
