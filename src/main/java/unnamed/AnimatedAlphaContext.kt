/*
 * Exposes a Compose float state, starting fully opaque at 1.0, as the fraction.
 */
package unnamed

import androidx.compose.runtime.mutableFloatStateOf

class AnimatedAlphaContext : FractionElement {

    private val alpha = mutableFloatStateOf(1.0f)

    override val fraction: Float
        get() = alpha.floatValue
}
