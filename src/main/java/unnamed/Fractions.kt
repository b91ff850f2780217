package unnamed

/**
 * Bounds of the fraction range, 0 to 1.
 */
object Fractions {

    /** A fraction representing 0 */
    const val MIN_FRACTION: Float = 0f

    /** A fraction representing 1 */
    const val MAX_FRACTION: Float = 1f

}
