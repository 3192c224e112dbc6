/*
 * Delivers each value that is set or posted to an observer at most once, so it is not replayed
 * when an observer re-subscribes later. Every observer passed to observe is wrapped. The wrapper
 * forwards a value only if it wins a compare-and-set on the shared pending flag, so with several
 * observers only the first one to run receives it.
 */
package es.zentetec.amtega.xeslin.viewmodel.common

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleMutableLiveData<T> : MutableLiveData<T>() {

    // Set on every new value and cleared once an observer has been notified of it
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(
                "SingleMutableLiveData",
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        super.observe(owner, object : Observer<T> {
            override fun onChanged(o: T) {
                // Clearing the flag atomically lets one wrapper consume the value; a re-observe
                // that replays the latest value sees false and forwards nothing.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(o)
                }
            }
        })
    }

    override fun postValue(value: T) {
        // The flag is raised before posting, so it is already true when the main thread dispatches
        // the value.
        pending.set(true)
        super.postValue(value)
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
