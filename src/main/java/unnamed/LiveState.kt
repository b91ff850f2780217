/*
 * A MutableLiveData whose set forwards to setValue, which must run on the main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData whose value the owning view model sets.
 */
class LiveState<T> : MutableLiveData<T>() {
    fun set(value: T) {
        setValue(value)
    }
}
