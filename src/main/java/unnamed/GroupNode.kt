/*
 * Presents the group at index as a ComposeGroup that is its own children collection: iteration
 * yields groups through GroupChildIterator, data comes through GroupDataIterable, and extra asks
 * the table for the composer's identity.
 */
package unnamed

import androidx.compose.runtime.m

@Suppress("RemoveRedundantQualifierName")
class GroupNode(
    val composer: m,
    val index: Int,
    val slots: GroupSlots,
    val table: GroupTable
) : ComposeGroup, Iterable<ComposeGroup> {
    override val key: Any? = 0

    override val name: String? get() = null

    override val location: Any? get() = null

    override val extra: Any? get() = table.identityOf(composer)

    override val data: Iterable<Any?>
        get() = GroupDataIterable(composer, index, slots)

    override val children: Iterable<ComposeGroup> get() = this

    override fun iterator(): Iterator<ComposeGroup> = GroupChildIterator(composer, index, slots, table)
}
