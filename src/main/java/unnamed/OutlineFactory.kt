package unnamed

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.LayoutDirection

/**
 * Called with size, layout direction and density. The size comes as a raw Long, so implementations
 * must read it the way the caller packed it.
 */
interface OutlineFactory {
    /**
     * Creates the outline for the given size.
     *
     * @param size The size of the bounds to determine the outline within
     * @param layoutDirection The direction that the outline is to be generated within
     * @param density the density used to convert between pixels and density independent pixels
     * @return The outline that represents the provided size
     */
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline
}
