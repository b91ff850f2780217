/*
 * Read-only value that may be produced later, plus a check whether it already is.
 */
package unnamed

interface DeferredValue<T> {
    val value: T
    fun isInitialized(): Boolean
}
