/*
 * Adds a nanosecond time and a float progress to a value source.
 */
package unnamed

interface TimedValue : ValueSource {
    val timeNanos: Long
    val progress: Float
}
