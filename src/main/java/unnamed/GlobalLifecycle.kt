/*
 * A lifecycle that is always resumed. Adding an observer calls its start and resume callbacks at
 * once with a shared owner, and removing an observer does nothing.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

object GlobalLifecycle : Lifecycle() {

    override fun addObserver(observer: LifecycleObserver) {
        // Any observer that is not LifecycleCallbacks throws IllegalArgumentException.
        require(observer is LifecycleCallbacks) {
            "$observer must implement androidx.lifecycle.DefaultLifecycleObserver."
        }
        observer.onStart(OWNER)
        observer.onResume(OWNER)
    }

    override fun removeObserver(observer: LifecycleObserver) {}

    override fun getCurrentState(): State = State.RESUMED

    override fun toString(): String = "coil.request.GlobalLifecycle"

    /**
     * The lifecycle of this owner is this object itself.
     */
    val OWNER: LifecycleOwner = object : LifecycleOwner {
        override fun getLifecycle(): Lifecycle {
            return this@GlobalLifecycle
        }
    }
}
