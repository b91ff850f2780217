package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.StateFlowImpl

/**
 * Slot of a state flow that one holder can take at a time.
 */
class FlowClaimGuard : FlowSlot<StateFlowImpl<*>>() {
    /**
     * Holds a marker while the slot is taken, null while it is free.
     */
    val owner = AtomicReference<Any?>(null)

    /**
     * Takes the slot if it is free.
     */
    override fun tryAllocate(flow: StateFlowImpl<*>): Boolean {
        val owner = this.owner
        if (owner.get() != null) {
            return false
        }
        // Any non-null marker counts as taken; tryAllocate keeps refusing until release sets the
        // owner back to null.
        owner.set(CompatUtils2.SLOT_MARKER)
        return true
    }

    /**
     * Frees the slot; there is nothing to resume.
     */
    override fun release(flow: StateFlowImpl<*>): Array<ContinuationLike> {
        owner.set(null)
        // Always the same shared empty array, whichever flow is passed.
        return CoreUtils.EMPTY_ARRAY
    }
}
