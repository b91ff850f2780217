/*
 * Supplies the current time in milliseconds through a single-method interface.
 */
package unnamed

/**
 * The current time in millis.
 */
fun interface Clock {
    fun now(): Long
}
