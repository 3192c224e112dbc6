/*
 * Carries out the settings-screen actions. Stored favourites and recent searches are cleared on
 * background threads. A true or false flag is saved under the Google Analytics parameter.
 */
package es.zentetec.amtega.xeslin.viewmodel.configuracion

import android.app.Application

import es.zentetec.amtega.xeslin.model.entity.local.parametros.ParametroGoogleAnalytics
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryFavoritos
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryParametro
import es.zentetec.amtega.xeslin.model.repository.local.RepositoryUltimasBusquedas
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper

class ViewModelFragmentConfiguracion(application: Application) : ViewModelSuper(application) {
    fun borrarFavoritos() {
        async {
            RepositoryFavoritos.deleteAll()
        }
    }

    fun borrarBusquedas() {
        async {
            RepositoryUltimasBusquedas.deleteAll()
        }
    }

    /**
     * Unlike the deletions, the parameter saves are called directly on the caller's thread.
     */
    fun denegarGoogleAnalytics() {
        RepositoryParametro.save(ParametroGoogleAnalytics, false)
    }

    fun aprobarGoogleAnalytics() {
        RepositoryParametro.save(ParametroGoogleAnalytics, true)
    }
}
