/*
 * Holds three animation specs built once and shared, differing only in duration and easing.
 */
package unnamed

object AnimationSpecs {

    private val ANIMATION_TWEEN_EASING = i41(0.4f, 0f, 0.6f)
    val fastEaseSpec: cg6<un1> =
        cg6(
            durationMillis = 120,
            easing = iq1.a
        )

    /**
     * Slow and medium share one easing curve and differ only in duration, 150 against 120.
     */
    val slowEaseSpec: cg6<un1> =
        cg6(
            durationMillis = 150,
            easing = ANIMATION_TWEEN_EASING
        )

    val mediumEaseSpec: cg6<un1> =
        cg6(
            durationMillis = 120,
            easing = ANIMATION_TWEEN_EASING
        )
}
