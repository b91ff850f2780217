/*
 * Modifier element that creates a node of type N and updates an existing one.
 */
package unnamed

abstract class NodeElement<N : androidx.compose.ui.Modifier.Node> : androidx.compose.ui.Modifier.Element {
    abstract fun createNode(): N

    abstract fun update(node: N)
}
