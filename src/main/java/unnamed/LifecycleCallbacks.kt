package unnamed

import androidx.lifecycle.LifecycleOwner as LifecycleHolder

/**
 * Every callback defaults to doing nothing; implementers override only the events they need.
 */
interface LifecycleCallbacks : LifecycleAware, androidx.lifecycle.DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleHolder) {}
    override fun onStart(owner: LifecycleHolder) {}
    override fun onStop(owner: LifecycleHolder) {}
    override fun onDestroy(owner: LifecycleHolder) {}
}
