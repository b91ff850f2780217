/*
 * Read-only view of a layout node's attachment, measurements, baseline and children. isVisible is
 * false unless overridden.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

interface LayoutNodeInfo {
    val isAttached: Boolean
    val isPlaced: Boolean
    val isVisible: Boolean
        get() = false

    val node: LayoutNode
    val measurePolicy: NodeMeasurePolicy
    val measuredWidth: Int
    val measuredHeight: Int
    val baseline: Int
    val children: List<LayoutChild>
}
