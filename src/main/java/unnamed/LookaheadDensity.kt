package unnamed

import androidx.compose.ui.node.LookaheadCapablePlaceable

// Delegates the density values to the wrapped placeable.
class LookaheadDensity(@JvmField val placeable: LookaheadCapablePlaceable) : DensityProvider {

    override val density: Float
        get() = placeable.density
    /**
     * The font scale comes from the placeable's z0 value, so it follows whatever the placeable
     * reports.
     */
    override val fontScale: Float
        get() = placeable.z0()
}
