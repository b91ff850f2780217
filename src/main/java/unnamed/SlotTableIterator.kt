/*
 * Walks the top-level groups of a SlotTable from index up to end, yielding one SlotGroup each. It
 * calls SlotTableSupport.checkModification when the table has a writer or the table's version has
 * changed.
 */
package unnamed

import androidx.compose.runtime.SlotTable

internal class SlotTableIterator(
    private val table: SlotTable,
    private var index: Int,
    private val end: Int,
) : Iterator<Any?> {

    private val modCount = table.version

    init {
        if (table.writer) {
            SlotTableSupport.checkModification()
        }
    }

    override fun hasNext(): Boolean = index < end

    override fun next(): Any? {
        if (table.version != modCount) SlotTableSupport.checkModification()
        val current = index
        // Skips the whole group, nested slots included: a group at 3 of size 4 moves the index to
        // 7.
        index = SlotTableSupport.groupSize(table.groups, current) + current
        return SlotGroup(table, current, modCount)
    }
}
