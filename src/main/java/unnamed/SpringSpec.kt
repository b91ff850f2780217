/*
 * Describes a spring by damping ratio, stiffness and an optional visibility threshold. convert
 * produces a Spring and turns the threshold into a vector through the given converter, or passes
 * null when there is none. Two specs are equal when all three values are equal.
 */
package unnamed

public class SpringSpec<T> constructor(
    public val dampingRatio: Float = 1.0F,
    public val stiffness: Float = 1500.0F,
    public val visibilityThreshold: T? = null
) : TypedSource2<T> {

    override fun convert(converter: TwoWayConverter2): VectorizedAnimation {
        val vector: VectorizedSpec?
        if(visibilityThreshold != null) {
            // The converter's result is cast to VectorizedSpec, so any other result type throws
            // ClassCastException.
            vector = converter.convertToVector().invoke(visibilityThreshold) as VectorizedSpec
        } else {
            vector = null
        }
        return Spring(dampingRatio, stiffness, vector)
    }

    override fun equals(other: Any?): Boolean {
        return other is SpringSpec<*> && other.dampingRatio == dampingRatio &&
                other.stiffness == stiffness &&
                other.visibilityThreshold == visibilityThreshold
    }

    override fun hashCode(): Int {
        var result = 0
        // Combines threshold, damping and stiffness with the 31 multiplier, using 0 for a null
        // threshold.
        result = 31 * result + (visibilityThreshold?.hashCode() ?: 0)
        result = 31 * result + dampingRatio.hashCode()
        result = 31 * result + stiffness.hashCode()
        return result
    }
}
