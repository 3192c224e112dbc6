/*
 * Base class for the app's view models. It provides a fire-and-forget background runner and two
 * identity helpers. The helpers return the lambda they receive, so subclasses can write typed
 * success and failure callbacks inline.
 */
package es.zentetec.amtega.xeslin.viewmodel.common

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import es.zentetec.amtega.xeslin.common.extension.logError

abstract class ViewModelSuper(application: Application) : AndroidViewModel(application) {

    /**
     * Each call starts a fresh, unpooled thread, with no ordering between calls, so results must
     * reach the UI through postValue.
     */
    fun async(task: () -> Unit) {
        // Runs the task on a new thread, logging any exception it throws
        object : Thread() {
            override fun run() {
                try {
                    task()
                } catch (e: Exception) {
                    logError(this, e)
                }
            }
        }.start()
    }

    protected fun onFailure(onFailure: (Exception) -> Unit): (Exception) -> Unit {
        return onFailure
    }

    protected fun <R> onSuccess(onSuccess: (R?) -> Unit): (R?) -> Unit {
        return onSuccess
    }
}
