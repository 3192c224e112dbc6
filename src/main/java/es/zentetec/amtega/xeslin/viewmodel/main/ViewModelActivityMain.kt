/*
 * Declares an activity view model that adds no members to ViewModelSuper.
 */
package es.zentetec.amtega.xeslin.viewmodel.main

import android.app.Application

import es.zentetec.amtega.xeslin.viewmodel.common.ViewModelSuper

class ViewModelActivityMain (application: Application) : ViewModelSuper(application) {
}
