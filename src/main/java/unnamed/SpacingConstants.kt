/*
 * Holds one shared spacing value of 4, stored as a Float.
 */
package unnamed

object SpacingConstants {
    val SPACING = 4f
}
