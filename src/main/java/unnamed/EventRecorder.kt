package unnamed

import androidx.paging.PagedList

/**
 * [PagedList.Callback] that records events received and exposes them in a way to make assertion easy.
 *
 *
 * Events are stored in a list of integers with 3 items per event: event type, position and count.
 */
internal class EventRecorder : PagedList.Callback() {
    /**
     * Events are stored flat, three entries per event: a type code 0, 1 or 2 for callbacks a, b
     * and c, then the position, then the count.
     */
    val events = ArrayList<Int?>()
    override fun a(position: Int, count: Int) {
        events.add(0)
        events.add(position)
        events.add(count)
    }

    override fun b(position: Int, count: Int) {
        events.add(1)
        events.add(position)
        events.add(count)
    }

    override fun c(position: Int, count: Int) {
        events.add(2)
        events.add(position)
        events.add(count)
    }
}
