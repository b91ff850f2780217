/*
 * Holds a shared default elevation of 30 as a static field.
 */
package unnamed

object DefaultDimens {
    @JvmField
    val defaultElevation = 30f
}
