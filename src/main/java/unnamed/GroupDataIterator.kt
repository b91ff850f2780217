package unnamed

// Iterates the slots of one group, from its data anchor up to the next group's
class GroupDataIterator(private val table: androidx.compose.runtime.m, i: Int) :
    Iterator<Any?>, Iterable<Any?> {
    /**
     * Exclusive bound: the next group's data anchor, or table.d for the last group.
     */
    private val end: Int
    private var cursor: Int = 0

    init {
        val groups = table.a
        // Each group takes 5 ints, and slot 4 of those holds the data anchor, so group 2 starts at
        // groups[14].
        cursor = groups[i * 5 + 4]
        end = if (i + 1 < table.b) groups[(i + 1) * 5 + 4] else table.d
    }

    override fun hasNext(): Boolean {
        return cursor < end
    }

    override fun iterator(): Iterator<*> {
        return this
    }

    override fun next(): Any? {
        val c = cursor
        // Out-of-range indices yield null, so iterating never throws on a short array.
        val result = if (c in table.c_3.indices) {
            table.c_3[c]
        } else {
            null
        }
        cursor = c + 1
        return result
    }
}
