/*
 * Gives onCreate, onStart, onStop and onDestroy empty bodies, while onResume and onPause keep
 * DefaultLifecycleObserver's own defaults.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

interface LifecycleCallbacks : LifecycleAware, androidx.lifecycle.DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
