/*
 * Functional interface, so a lambda can compute a duration from a value, a float, a composer and
 * an index.
 */
package unnamed

public fun interface DurationComputer {
    public fun computeDuration(value: Long, states: Float, composer: androidx.compose.runtime.Composer, index: Int): Long
}
