/*
 * A segment in a linked chain whose SEGMENT_SIZE slots are atomic references; clearSlot replaces a
 * slot with CANCELLED.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
    ConcurrentLinkedSegment<SemaphoreSegment>(id, prev, pointers) {
    override val segmentSize: Int get() = SemaphoreConstants.SEGMENT_SIZE
    @JvmField
    val slots: AtomicReferenceArray<Any?> = AtomicReferenceArray<Any?>(SemaphoreConstants.SEGMENT_SIZE)

    /**
     * The slot is marked before onCancellation runs, so that call already sees the marker.
     */
    override fun clearSlot(index: Int, context: kotlin.coroutines.d) {
        slots[index] = SemaphoreConstants.CANCELLED

        onCancellation()
    }

    override fun toString(): String = "SemaphoreSegment[id=$id, hashCode=${hashCode()}]"
}
