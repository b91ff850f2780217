/*
 * A Shape whose outline is the layout rectangle widened on the left and right by elevation
 * converted to pixels. The top and bottom stay on the layout bounds.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object EdgeOutlineFactory : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // If elevation converts to 8 px, a layout 100 px wide gets an outline from -8 to 108.
        val offset = with(density) { elevation.toPx() }
        return Outline.Rectangle(
            rect = Rect(
                left = -offset, // the outline reaches past the left and right edges by the offset
                top = 0f,
                right = size.width + offset,
                bottom = size.height
            )
        )
    }
}
