package es.zentetec.amtega.xeslin.view.common.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroGoogleAnalytics
import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroRepositorio
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro

/**
 * Clase encargada de registrar los eventos de Firebase Analytics.
 *
 * @constructor
 * Crea el objeto
 */
class AnalyticsHelper(context: Context) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Registra un evento cuando el usuario realiza una búsqueda.
     */
    fun registrarEventoBusqueda(lema: String) {
        // Events are sent only when the analytics parameter is true.
        if (RepositoryParametro.get(ParametroGoogleAnalytics)) {
            val params = Bundle()
            // The search term is sent unchanged, while repository fields are upper-cased.
            params.putString("LEMA", lema)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, params)
        }
    }

    /**
     * Registra un evento cuando el usuario presiona el botón para ver términos aleatorios.
     */
    fun registrarEventoTermosAleatorios() {
        if (RepositoryParametro.get(ParametroGoogleAnalytics)) {
            val params = Bundle()
            // VALUE is all that tells this VIEW_ITEM event apart from the translations one, which
            // uses the same event name.
            params.putString(FirebaseAnalytics.Param.VALUE, "TERMOS_ALEATORIOS")
            // With no stored repository, the ?. call yields null, toString gives "null", and the
            // event carries "NULL".
            params.putString("REPOSITORIO_ID", RepositoryParametro.get(ParametroRepositorio)?.id.toString().toUpperCase())
            params.putString("REPOSITORIO_NOME", RepositoryParametro.get(ParametroRepositorio)?.nombre.toString().toUpperCase())

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
        }
    }

    /**
     * Registra un evento cuando el usuario pulsa el botón para visualizar traducciones.
     */
    fun registrarEventoVerTraduccions() {
        if (RepositoryParametro.get(ParametroGoogleAnalytics)) {
            val params = Bundle()
            // Same event name as random terms; only this VALUE distinguishes them.
            params.putString(FirebaseAnalytics.Param.VALUE, "TRADUCIONS")
            params.putString("REPOSITORIO_ID", RepositoryParametro.get(ParametroRepositorio)?.id.toString().toUpperCase())
            params.putString("REPOSITORIO_NOME", RepositoryParametro.get(ParametroRepositorio)?.nombre.toString().toUpperCase())

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
        }
    }

    /**
     * Registra un evento cuando se pulsa el botón de compartir.
     */
    fun registrarEventoPulsarBotonCompartir() {
        // The share event carries only the repository fields, with no VALUE or term.
        if (RepositoryParametro.get(ParametroGoogleAnalytics)) {
            val params = Bundle()
            params.putString("REPOSITORIO_ID", RepositoryParametro.get(ParametroRepositorio)?.id.toString().toUpperCase())
            params.putString("REPOSITORIO_NOME", RepositoryParametro.get(ParametroRepositorio)?.nombre.toString().toUpperCase())

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params)
        }
    }

    /**
     * Registra un evento cuando el usuario marca un término como favorito.
     */
    fun registrarEventoMarcarFavorito(contId: Int, lema: String) {

        if (RepositoryParametro.get(ParametroGoogleAnalytics)) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.VALUE, "FAVORITO")
            params.putString("LEMA", lema)
            // CONT_ID is the only parameter stored as an integer; the rest are strings.
            params.putInt("CONT_ID", contId)
            params.putString("REPOSITORIO_ID",
                RepositoryParametro.get(ParametroRepositorio)?.id.toString().toUpperCase())
            params.putString("REPOSITORIO_NOME",
                RepositoryParametro.get(ParametroRepositorio)?.nombre.toString().toUpperCase())

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
        }
    }
}
