/*
 * Declares the Retrofit endpoints that fetch repositories, either one by id or the full list. Each
 * is a GET carrying the token as a query parameter, with the reply parsed into
 * EntityRemoteResponse.
 */
package es.zentetec.amtega.xeslin.model.repository.remote

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteRepositorio
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

object RepositoryRemoteRepositorio : RepositoryRemoteRetrofit<RepositoryRemoteRepositorio.Interface>(Interface::class.java) {
    interface Interface {
        @GET("repositorio.json")
        fun getRepositorio(@Query("token") token: String,
                           @Query("id") id: Int): Call<EntityRemoteResponse<EntityRemoteRepositorio>>

        /**
         * The token is the only parameter here, so the list is not filtered by any id.
         */
        @GET("repositorios.json")
        fun getRepositorios(@Query("token") token: String): Call<EntityRemoteResponse<List<EntityRemoteRepositorio>>>
    }
}
