/*
 * Runs a block while snapshot reads are recorded against the node's observer scope.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ObserverNodeOwnerScope

object ObserverScopeUtils {
    inline fun <T> observeSnapshotReads(node: T, block: ComposeNodeFactory<Unit>)
    where T : Modifier.Node,
          T : ReadObserverNode {
        // Keeps a new scope on the node, so later calls reuse the same scope.
        val observerNodeOwnerScope = node.ownerScope ?: ObserverNodeOwnerScope(node).apply { node.ownerScope = this }
        NodeUtils.requireOwner(node).snapshotObserver.observeReads(observerNodeOwnerScope, ObserverNodeOwnerScope.OnObserveReadsChanged, block)
    }
}
