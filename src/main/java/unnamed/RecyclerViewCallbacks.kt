package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes scroll requests to a RecyclerView and ignores scroll events; the offset is written only
 * when the layout manager is a LinearLayoutManager, otherwise that call does nothing.
 */
class RecyclerViewCallbacks(private val recyclerView: RecyclerView) : ScrollListener {
    override fun onEvent(event: ScrollEvent) =
        Unit

    override fun setScrollOffset(i: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.C = i
    }

    override fun scrollToPosition(i: Int) {
        recyclerView.n0(i)
    }
}
