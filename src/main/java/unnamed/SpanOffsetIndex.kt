/*
 * Indexes span items by key, storing each item's array index, running start and size in a
 * SpanEntry. adjustSize sets one entry's offset to the new span. It then walks the table's
 * metadata groups directly and shifts the position of each other stored entry at or after it by
 * the difference.
 */
package unnamed

import java.util.ArrayList

class SpanOffsetIndex constructor(
    val startIndex: Int,
    val items: ArrayList<SpanItem>
) {
    var cursor = 0

    val offsets = ArrayList<Any?>()

    val index: DefaultValue<SpanEntry>
    val lazyPositions = lazy(LazyPositions(2, this))

    init {
        if (startIndex < 0) {
            // A negative startIndex is handed to Requirements.fail.
            Requirements.fail("Invalid start index")
        }

        val spanIndex = DefaultValue<SpanEntry>()

        val itemCount = items.size
        var currentPosition = 0
        // Starts accumulate sizes: sizes 2, 3 and 1 give starts 0, 2 and 5.
        for (arrayIndex in 0 until itemCount) {
            val item = items[arrayIndex]
            val size = item.size
            spanIndex.set(
                item.key,
                SpanEntry(arrayIndex, currentPosition, size)
            )

            currentPosition += size
        }

        this.index = spanIndex
    }

    fun adjustSize(itemKey: Int, currentSpan: Int): Boolean {
        // An unknown key returns false, and a known key returns true even when its span is
        // unchanged.
        val entry = index.get(itemKey) ?: return false

        val itemIndex = entry.position
        val delta = currentSpan - entry.offset
        entry.offset = currentSpan

        if (delta != 0) {
            // Shift every other entry at or after the resized one by the size change.
            val values = index.values
            val metadata = index.metadata
            // With fewer than two metadata words, nothing is scanned.
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // This is 8 for every group before lastGroup; for lastGroup, (0).inv()
                        // ushr 31 is 1, so only 7 slots are read and the method then returns.
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((slots and 0xffL) < 128L) {
                                // The slot index is group * 8 + slot; for example, group 2, slot 3
                                // reads values[19].
                                val value = values[(group shl 3) + slot] as SpanEntry
                                if (value.position >= itemIndex && value != entry) {
                                    val index = value.position + delta
                                    // A shift that would go negative is skipped, so position 1
                                    // with delta -3 stays at 1.
                                    if (index >= 0) {
                                        value.position = index
                                    }
                                }
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            return true
                        }
                    }
                    if (group == lastGroup) {
                        return true
                    }
                    group++
                }
            }
        }

        return true
    }
}
