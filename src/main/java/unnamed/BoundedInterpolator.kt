/*
 * Passes minIndex, maxIndex and the easing curve into a DelayedEasingSpec and wraps it in a
 * VectorInterpolator.
 */
package unnamed

class BoundedInterpolator<V : VectorValue>(
    override val minIndex: Int,
    override val maxIndex: Int,
    easing: EasingCurve
) : IndexedAnimationSpec<V> {
    /**
     * Built once per instance and shared by both overrides, which forward their arguments to it
     * unchanged.
     */
    val delegate = VectorInterpolator<V>(DelayedEasingSpec(minIndex, maxIndex, easing))

    override fun getVelocity(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V
        = delegate.getVelocity(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getValue(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V
        = delegate.getValue(playTimeNanos, initialValue, targetValue, initialVelocity)
}
