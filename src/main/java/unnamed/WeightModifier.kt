package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement

/**
 * Appends to the receiver, through i, a LayoutWeightElement with a weight fixed at 1.0 and the
 * given fill, so the positive-weight check always passes.
 */
object WeightModifier : ButtonScope {
    override fun androidx.compose.ui.c.weight(fill: Boolean): androidx.compose.ui.c {
        val weight = 1.0f
        if (!(weight > 0.0)) {
            Requirements.fail("invalid weight; must be greater than zero")
        }
        return this.i(
            LayoutWeightElement(
                weight.coerceAtMost(Float.MAX_VALUE),
                fill
            )
        )
    }
}
