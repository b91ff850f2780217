package unnamed

import androidx.lifecycle.LifecycleOwner as LifecycleHolder

/**
 * Every callback defaults to doing nothing; implementers override only the events they need.
 */
interface LifecycleCallbacks : LifecycleAware {
    fun onCreate(owner: LifecycleHolder) {}
    fun onStart(owner: LifecycleHolder) {}
    fun onStop(owner: LifecycleHolder) {}
    fun onDestroy(owner: LifecycleHolder) {}
}
