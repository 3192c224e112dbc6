/*
 * A concrete ViewModelSuper subclass that adds nothing, so it can be instantiated directly.
 */
package es.zentetec.amtega.xeslin.viewmodel.common

import android.app.Application

class ViewModelGeneric(application: Application) : ViewModelSuper(application)
