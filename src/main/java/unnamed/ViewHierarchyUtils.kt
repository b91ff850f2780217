/*
 * Helpers that bridge Android views and Compose: an ancestor check between views, the interop view
 * behind a Modifier.Node, and a focus rectangle shifted into another view's coordinates.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.Modifier

internal object ViewHierarchyUtils {

    /**
     * Returns true when firstView's direct parent is any ancestor of secondView, so a grandchild
     * of that parent counts too. A parentless firstView gives false, because the walk stops at
     * null.
     */
    fun haveSameParent(firstView: View, secondView: View): Boolean {
        val firstParent = firstView.parent
        var secondParent: ViewParent? = secondView.parent

        while (secondParent != null) {
            if (secondParent === firstParent) return true
            secondParent = secondParent.parent
        }

        return false
    }

    /**
     * Throws IllegalStateException through error when the layout node has no interop view.
     */
    fun getInteropView(owner: Modifier.Node) =
        NodeUtils.requireLayoutNode(owner.node).interopViewHolder?.interopView ?: error("Could not fetch interop view")

    fun getFocusRectOnScreen(
        down: androidx.compose.ui.focus.c,
        hostView: View,
        viewForOffset: View
    ): Rect? {
        val hostViewOnScreenXy = IntArray(2)
        hostView.getLocationOnScreen(hostViewOnScreenXy)

        val composeViewOnScreenXy = IntArray(2)
        viewForOffset.getLocationOnScreen(composeViewOnScreenXy)

        val focusRect = down.m()
        // With hostView at (100, 200) and viewForOffset at (40, 50), the shift is (60, 150). A
        // left edge of 10.7 becomes 70, because toInt truncates.
        val x = hostViewOnScreenXy[0] - composeViewOnScreenXy[0]
        val y = hostViewOnScreenXy[1] - composeViewOnScreenXy[1]
        return focusRect?.let {
            Rect(
                x + it.left.toInt(),
                y + it.top.toInt(),
                x + it.right.toInt(),
                y + it.bottom.toInt()
            )
        }
    }
}
