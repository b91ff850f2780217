/*
 * update and emit both set the value directly, so both must run on the main thread, and observers
 * are told on every call even when the value is unchanged.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** A live value that its holder changes with [update] or [emit]. */
open class ObservableValue<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    /** Replaces the value. */
    fun update(newValue: T) {
        value = newValue
    }

    /** Hands out a new value (an event) to the observers. */
    fun emit(newValue: T) {
        value = newValue
    }
}
