/*
 * Holds one mutable, initially empty list of EntityRemoteTermo entries for recent searches, which
 * callers fill and read directly.
 */
package es.zentetec.amtega.xeslin.viewmodel.ultimasbusquedas

import android.app.Application

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper

class ViewModelFragmentUltimasBusquedas (application: Application) : ViewModelSuper(application) {

    val ultimasBusquedas = ArrayList<EntityRemoteTermo>()
}
