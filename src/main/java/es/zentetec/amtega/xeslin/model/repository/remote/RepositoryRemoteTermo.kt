/*
 * Declares the Retrofit endpoints for term lookups within one repository: details, random terms,
 * autocomplete, exact search and neighbours. Each method only builds a Call, and nothing is sent
 * until that Call is executed or enqueued. Every request carries the token and the repository id
 * as query parameters. Each reply is an EntityRemoteResponse wrapped around an EntityRemoteBusca.
 */
package es.zentetec.amtega.xeslin.model.repository.remote

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteBusca
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteResponse
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAleatorio
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoAutocomplete
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoExtended
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoUnion
import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermoVecino

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

object RepositoryRemoteTermo : RepositoryRemoteRetrofit<RepositoryRemoteTermo.Interface>(Interface::class.java) {
    interface Interface {
        /**
         * The term id is sent under the key termo_id here, unlike id_termo in getTermosVecinos.
         */
        @GET("termo_detalle.json")
        fun getTermoDetalle(@Query("token") token: String,
                            @Query("rep_id") idRepositorio: Int,
                            @Query("termo_id") idTermo: Int): Call<EntityRemoteResponse<EntityRemoteBusca<EntityRemoteTermoExtended>>>

        /**
         * numeroTermos is sent as num_termos and has no default, so the caller always chooses the
         * count.
         */
        @GET("termos_aleatorios.json")
        fun getTermosAleatorios(@Query("token") token: String,
                                @Query("rep_id") idRepositorio: Int,
                                @Query("num_termos") numeroTermos: Int): Call<EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoAleatorio>>>>

        /**
         * texto is passed through as typed, and Retrofit URL-encodes it as a query value.
         */
        @GET("termos_autocomplete.json")
        fun getTermosAutocomplete(@Query("token") token: String,
                                  @Query("rep_id") idRepositorio: Int,
                                  @Query("texto") texto: String): Call<EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoAutocomplete>>>>

        /**
         * Kotlin callers may leave out paging: getTermosExacta(t, 5, "casa") requests paxina=1 and
         * elementos_paxina=30, which is the first page of 30 results.
         */
        @GET("termos_exacta.json")
        fun getTermosExacta(@Query("token") token: String,
                            @Query("rep_id") idRepositorio: Int,
                            @Query("texto") texto: String,
                            @Query("paxina") paxina: Int = 1,
                            @Query("elementos_paxina") elementosPaxina: Int = 30): Call<EntityRemoteResponse<EntityRemoteBusca<List<EntityRemoteTermoUnion>>>>

        /**
         * Leaving out numeroTermos sends num_termos=3.
         */
        @GET("termos_vecinos.json")
        fun getTermosVecinos(@Query("token") token: String,
                             @Query("rep_id") idRepositorio: Int,
                             @Query("id_termo") idTermo: Int,
                             @Query("num_termos") numeroTermos: Int = 3): Call<EntityRemoteResponse<EntityRemoteBusca<EntityRemoteTermoVecino>>>
    }

}
