/*
 * Declares the endpoint that requests a token from token.json, with no parameters.
 */
package es.zentetec.amtega.xeslin.model.repository.remote

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTokenResponse

import retrofit2.Call
import retrofit2.http.GET

object RepositoryRemoteToken : RepositoryRemoteRetrofit<RepositoryRemoteToken.Interface>(Interface::class.java) {
    interface Interface {
        /**
         * The annotation sits on the getter, so each read builds a new Call.
         */
        @get:GET("token.json")
        val token: Call<EntityRemoteTokenResponse>
    }
}
