package unnamed

/**
 * Computes the per-dimension velocity of a decay using [config].
 */
class VelocityTracker2<V : AnimationVector>(
    private val config: VelocityTrackerConfig
) {

    private lateinit var positionVector: V
    private lateinit var velocityVector: V
    private lateinit var accelerationVector: V

    val threshold = 0f

    /**
     * Calculates the velocity in each dimension at the given play time.
     *
     * @param timeNanos The play time in nanoseconds
     * @param position The [V] vector used to create the velocity vector
     * @param last The [V] of the initial velocity in each dimension
     *
     * @return The updated velocity vector.
     */
    fun updateImpulse(timeNanos: Long, position: V, last: V): V {
        // The vector is created once from the first position and reused, so callers get the same
        // instance each time.
        if (!::velocityVector.isInitialized) {
            @Suppress("UNCHECKED_CAST")
            velocityVector = position.newVector() as V
        }

        for (i in 0 until velocityVector.size) {
            // Integer division truncates, e.g. 1_500_000 ns becomes 1 ms.
            val timeMillis = timeNanos / 1_000_000L
            val info = config.velocityConverter.flingInfo(last.get(i))
            val duration = info.durationMillis
            // A zero duration uses fraction 1f for the spline, though the division below still
            // divides by that duration.
            val spline = DecaySpline.flingPosition(if (duration > 0L) timeMillis.toFloat() / duration else 1f)
            // Velocity per second: sign times coefficient times distance over duration millis,
            // times 1000.
            velocityVector.setValue(
                Math.signum(info.initialVelocity) * spline.velocityCoefficient * info.distance / duration * 1000f,
                i
            )
        }

        return velocityVector
    }
}
