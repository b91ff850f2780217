/*
 * Always throws IllegalArgumentException with the given message and never returns.
 */
package unnamed

object ArgumentChecks {
    fun fail(message: String): Nothing {
        throw IllegalArgumentException(message)
    }
}
