package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode

/**
 * A [DrawModifierNode] that is empty, e.g. it is a no-op.
 */
internal class EmptyCombinedModifier : Modifier.Node(), DrawModifierNode {
    /**
     * Draws nothing, not even the content, so whatever it wraps is not shown.
     */
    override fun ContentDrawScope.draw() {
        // No-op
    }
}
