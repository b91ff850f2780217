/*
 * TreeGroup subclass whose shared EMPTY instance has null key, name, location and identity, a
 * fixed bounds value, and no data or children.
 */
package unnamed

internal class EmptyGroup(
    key: Any?,
    name: String?,
    location: SourceLocation?,
    identity: Any?,
    box: IntBounds,
    data: Collection<Any?>,
    children: Collection<Any?>
) : TreeGroup(key, name, location, identity, box, data, children) {
    companion object {
        val EMPTY = EmptyGroup(null, null, null, null, androidx.compose.ui.tooling.data.a.a, emptyList(), emptyList())
    }
}
