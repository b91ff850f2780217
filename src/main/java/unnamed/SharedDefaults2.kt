/*
 * Holds one shared IntValues instance created with 0.
 */
package unnamed

object SharedDefaults2 {
    @JvmField
    val defaults = IntValues(0)
}
