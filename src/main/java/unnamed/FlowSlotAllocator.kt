/*
 * Tracks one slot index into a shared flow, where -1 means free. tryAllocate succeeds only while
 * free, taking the flow's i and lowering its j to that value when smaller.
 */
package unnamed

import kotlin.coroutines.Continuation

class FlowSlotAllocator : FlowSlot<kotlinx.coroutines.flow.d<*>>() {

    var index: Long = -1
    var slot: kotlinx.coroutines.c? = null

    override fun tryAllocate(flow: SharedFlowBase): Boolean {
        val innerFlow = flow as kotlinx.coroutines.flow.d<*>
        var id = index
        if (id >= 0) {
            return false
        }
        id = innerFlow.i

        if (id < innerFlow.j) {
            innerFlow.j = id
        }
        index = id
        return true
    }

    override fun takeSlots(flow: SharedFlowBase): Array<Continuation<*>> {
        val innerFlow = flow as kotlinx.coroutines.flow.d<*>
        val id = index
        // Index and slot are reset before w runs, so the slot reads as free again even if w
        // throws.
        index = -1
        slot = null
        return innerFlow.w(id)
    }
}
