/*
 * Invalidates the required coordinator's layer, but only while the node is attached.
 */
package unnamed

fun DrawNode.flushIfEnabled() {
    if (node.isAttached) {
        requireCoordinator(1).invalidateLayer()
    }
}
