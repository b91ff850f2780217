/*
 * Keeps the value in a state object and reads it back on each access.
 */
package unnamed

class StateValueHolder<T>(newValue: T) : ValueSource<T> {
    val state = androidx.compose.runtime.q.f(newValue)

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() = (state as SnapshotStateImpl<*>).value as T
}
