/*
 * Contract for a function that maps one Double to another.
 */
package unnamed

interface Consumer2 {
    fun apply(value: Double): Double
}
