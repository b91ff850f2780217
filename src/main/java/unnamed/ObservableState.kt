/*
 * post() goes through postValue, so several posts made before the main thread runs collapse into
 * the last one.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** A screen's state: [update] sets it on the main thread, [post] from any thread. */
class ObservableState<T> : MutableLiveData<T>() {
    fun update(state: T) {
        value = state
    }

    fun post(state: T) = postValue(state)
}
