/*
 * Animates a multi-component vector by running a separate float spec for each component index. The
 * duration is the longest of the per-component durations. Value, velocity and end velocity are
 * written into vectors created lazily by copying an argument on the first call. Later calls
 * overwrite and return those same instances, so a caller that keeps a result must copy it before
 * the next call.
 */
package unnamed

class VectorInterpolator<V : AnimationVector>(private val specs: VectorSpecs) : ScopedValue<V>
{
    /**
     * Wraps one spec so that every component index gets the same spec.
     */
    constructor(spec: FloatAnimationSpec) : this(object : VectorSpecs()
       {
           override operator fun get(i: Int) = spec
       }
    )
    
    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long
    {
        var durationNanos = 0L
        // The loop count comes from initialValue, so targetValue and initialVelocity need at least
        // that many components.
        repeat(initialValue.size) {
            val repeat = specs[it].getDurationNanos(initialValue[it], targetValue[it], initialVelocity[it])
            durationNanos = maxOf(durationNanos, repeat)
        }
        return durationNanos
    }
    
    private lateinit var velocityVector: V
    override fun getVelocity(playTime: Long, initialValue: V, targetValue: V, initialVelocity: V): V
    {
        // The size is fixed by the first call's vector, and every later call loops over that size.
        if (!::velocityVector.isInitialized) velocityVector = initialVelocity.copy() as V
        repeat(velocityVector.size) {
            velocityVector.set(specs[it].getVelocity(playTime, initialValue[it], targetValue[it], initialVelocity[it]), it)
        }
        return velocityVector
    }
    
    private lateinit var valueVector: V
    override fun getValue(playTime: Long, initialValue: V, targetValue: V, initialVelocity: V): V
    {
        if (!::valueVector.isInitialized) valueVector = initialValue.copy() as V
        repeat(valueVector.size) {
            valueVector.set(specs[it].getValue(playTime, initialValue[it], targetValue[it], initialVelocity[it]), it)
        }
        return valueVector
    }
    
    private lateinit var endVelocityVector: V
    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V
    {
        if (!::endVelocityVector.isInitialized) endVelocityVector = initialVelocity.copy() as V
        repeat(endVelocityVector.size) {
            endVelocityVector.set(specs[it].getEndVelocity(initialValue[it], targetValue[it], initialVelocity[it]), it)
        }
        return endVelocityVector
    }
}
