package unnamed

import android.view.View

/**
 * Contains functions for working with the View instances exposed through Jetpack Compose.
 */
object ComposeViewUtils {

    /**
     * Returns the View instance behind the given [BaseState].
     */
    @JvmStatic
    fun requireViewFromNode(node: BaseState): View {
        // A detached node is reported, but the lookup still continues.
        if (!node.modifierNode.isAttached) {
            ErrorReporter.report("Cannot get View because the Modifier node is not currently attached.")
        }
        // The cast to View holds only when the owner is an Android view.
        return LayoutNodeExtensions.requireOwner(DelegatableNodes.requireLayoutNode(node)) as View
    }
}
