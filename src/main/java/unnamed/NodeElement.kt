package unnamed

abstract class NodeElement<N : androidx.compose.ui.c.c_2> : androidx.compose.ui.c.b {
    abstract fun createNode(): N

    /**
     * Applies current values to an existing node; createNode builds a fresh one.
     */
    abstract fun update(node: N)
}
