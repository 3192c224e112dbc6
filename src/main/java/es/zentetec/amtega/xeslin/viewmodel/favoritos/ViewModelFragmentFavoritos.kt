/*
 * Holds one mutable, initially empty list of EntityRemoteTermo entries that callers fill and read
 * directly.
 */
package es.zentetec.amtega.xeslin.viewmodel.favoritos

import android.app.Application

import es.zentetec.amtega.xeslin.model.entity.remote.EntityRemoteTermo
import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper

class ViewModelFragmentFavoritos (application: Application) : ViewModelSuper(application) {

    val favoritos = ArrayList<EntityRemoteTermo>()
}
