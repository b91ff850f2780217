/*
 * Passes each pair to the callback, then saves the first value in the shared FloatRef, which the
 * callback still sees unchanged.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FloatPairListener(
    val callback: FloatPairCallback,
    val lastValue: Ref.FloatRef
) : Function2Result<Float, Float, NoResult> {
    override operator fun invoke(p1: Float, p2: Float): NoResult {
        callback.onValues(p1, p2)
        lastValue.element = p1
        return NoResult.value
    }
}
