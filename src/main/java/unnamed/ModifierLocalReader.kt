/*
 * Reads a composition local from the layout node, reporting an error first when getNode().n is
 * false.
 */
package unnamed

fun <T> StateSource.readCompositionLocal(local: ValueHolder5<T>): T {
    if (!getNode().n) ErrorReporter.report("Cannot read CompositionLocal because the Modifier node is not currently attached.")
    return NodeLookup.requireLayoutNode(this).B.a(local)
}
