package unnamed

import androidx.compose.ui.Modifier

/**
 * A [DrawModifier] that is empty, e.g. it is a no-op.
 */
internal class EmptyCombinedModifier : Modifier.Node(), DrawModifier {
    /**
     * Draws nothing, not even the content, so whatever it wraps is not shown.
     */
    override fun draw(contentDrawScope: ContentDrawScope) {
        // No-op
    }
}
