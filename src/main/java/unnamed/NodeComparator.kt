/*
 * Orders focus target nodes with attached nodes before detached ones. Two attached nodes on
 * different layout nodes compare by the first differing entry of their ancestor lists. Pairs on
 * the same layout node, or pairs where both are detached, compare equal.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode
import java.util.Comparator
import kotlin.math.min

private val NodeComparator = Comparator<FocusTargetNode> { a, b ->
    val aAttached = a.isAttachedToLayout

    // If both nodes are attached, compare them at the first ancestors where their paths differ.
    if (aAttached && b.isAttachedToLayout) {
        val lca = a.requireLayoutNode()
        val lcb = b.requireLayoutNode()

        if (lca != lcb) {
            // Each node reached through O() is inserted at index 0, so the list ends with the
            // starting layout node.
            val lcaAncestors = buildList {
                var node: LayoutNode? = lca
                while (node != null) {
                    add(0, node)
                    node = node.O()
                }
            }

            val lcbAncestors = buildList {
                var node: LayoutNode? = lcb
                while (node != null) {
                    add(0, node)
                    node = node.O()
                }
            }

            // With sizes 3 and 5, indices 0 to 2 are checked; if none differ, one list is a prefix
            // of the other and the error below is thrown.
            for (i in 0..min(lcaAncestors.size, lcbAncestors.size) - 1) {
                if (lcaAncestors[i] != lcbAncestors[i]) {
                    return@Comparator lcaAncestors[i].Q().compareTo(lcbAncestors[i].Q())
                }
            }

            error("Could not find a common ancestor between the two FocusModifiers.")
        }
    } else if (a.isAttachedToLayout) {
        return@Comparator -1
    } else if (b.isAttachedToLayout) {
        return@Comparator +1
    }
    // Otherwise, don't change their order
    0
}

// Orders items by rank, highest first.
internal val DescendingRankComparator = compareByDescending<RankedItem> { it.rank }
