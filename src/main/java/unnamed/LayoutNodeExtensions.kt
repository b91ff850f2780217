/*
 * Returns a node's owner n, or throws when the node isn't attached.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode

val emptyCache = CacheFactory.create<Nothing>()

fun LayoutNode.requireOwner(): androidx.compose.ui.node.h {
    return n ?: throw RecordingSeriesFilter.failWith("LayoutNode should be attached to an owner")
}
