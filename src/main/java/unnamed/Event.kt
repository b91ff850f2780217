package unnamed

/** Holds a value that can be taken only once. */
class Event<T>(@JvmField val value: T) {
    @JvmField
    var consumed = false

    /**
     * The first call returns value and every later call returns null.
     */
    fun take(): T? {
        if (consumed) {
            return null
        }
        consumed = true
        return value
    }
}
