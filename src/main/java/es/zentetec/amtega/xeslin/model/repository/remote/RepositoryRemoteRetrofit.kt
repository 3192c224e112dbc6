/*
 * Builds one Retrofit client that every remote repository shares. Each subclass passes in its
 * interface class and gets back a generated implementation of it. All endpoints therefore share
 * the same HTTP client, base URL, connect timeout and JSON date format.
 */
package es.zentetec.amtega.xeslin.model.repository.remote

import com.google.gson.GsonBuilder

import es.zentetec.amtega.xeslin.BuildConfig
import es.zentetec.amtega.xeslin.model.common.ConstantsModel

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 *  Abstract repository used in any Repository stated on each network entity
 */
abstract class RepositoryRemoteRetrofit<T>(service: Class<T>) : RepositoryRemoteSuper() {

    val implementation: T

    init {
        implementation = retrofit.create(service)
    }


    /**
     * When the system property xeslin.urlBase is set, it replaces BuildConfig.urlBase. Full
     * request and response bodies are logged, and dates are parsed as yyyy-MM-dd HH:mm:ss.
     */
    companion object {
        /**
         * Implementation of Retrofit for all the requests and endpoints
         */
        val retrofit = Retrofit.Builder()
                .client(OkHttpClient.Builder()
                        .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                        .connectTimeout(ConstantsModel.SEGUNDOS_TIMEOUT_CONEXION, TimeUnit.SECONDS)
                        .build())
                .baseUrl(System.getProperty("xeslin.urlBase") ?: BuildConfig.urlBase)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                .build()
    }
}
