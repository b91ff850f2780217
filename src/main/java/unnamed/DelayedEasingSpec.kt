/*
 * Animates a float from initialValue to targetValue along an easing curve that starts only after a
 * fixed delay. Delay and duration arrive in whole seconds and are held as microseconds. getValue
 * subtracts the delay, clamps the play time into the range from zero to the duration, eases that
 * fraction and interpolates linearly. getVelocity gets its result by sampling getValue twice.
 */
package unnamed

internal class DelayedEasingSpec(
    private val durationSeconds: Int,
    delaySeconds: Int,
    private val easing: EasingCurve
) : FloatAnimationCurve {
    private val durationMicros: Long = durationSeconds * 1_000_000L
    private val delayMicros: Long = delaySeconds * 1_000_000L

    override fun getVelocity(
        playTimeMicros: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Example: with a delay of 1 s and a duration of 2 s, a play time of 2_000_000 gives a
        // delayed time of 1_000_000, which getValue turns into a fraction of 0.5.
        val delayedPlayTimeMicros = minOf(
            durationMicros,
            maxOf(
                playTimeMicros - delayMicros,
                0
            )
        )

        // Zero means the delay has not yet passed, so the caller's initial velocity is returned
        // unchanged.
        if (delayedPlayTimeMicros == 0L) {
            return initialVelocity
        } else {
            // previousVal is sampled 1_000_000 play-time units before nextVal.
            val previousVal = getValue(
                playTimeMicros - 1_000_000,
                initialValue,
                targetValue,
                initialVelocity
            )
            val nextVal = getValue(
                playTimeMicros,
                initialValue,
                targetValue,
                initialVelocity
            )
            // Play time is in nanoseconds: a backward difference over one millisecond, scaled by
            // 1000 to a per-second velocity.
            return (nextVal - previousVal) * 1_000f
        }
    }

    override fun getTotalDurationMicros(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long {
        // Past this total the clamped play time keeps the value at targetValue.
        return delayMicros + durationMicros
    }

    override fun getValue(
        playTimeMicros: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val delayedPlayTime = minOf(
            durationMicros,
            maxOf(
                playTimeMicros - delayMicros,
                0
            )
        )

        val playtimeFractionDelayed =
            if (durationSeconds == 0) {
                1f
            } else {
                delayedPlayTime / durationMicros.toFloat()
            }

        val fraction = easing.transform(playtimeFractionDelayed)

        return initialValue * (1 - fraction) + targetValue * fraction
    }
}
