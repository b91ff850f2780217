/*
 * Tracks a horizontal scroll position by summing dx. It calls the two callbacks only when the
 * ability to scroll back or forward changes. The caller must keep scrollRange and viewportExtent
 * current.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ScrollVisibilityListener(
    private val scrollStateCallback: (Int) -> kotlin.Unit,
    private val onCanScrollBackChanged: (Boolean) -> kotlin.Unit,
    private val onCanScrollForwardChanged: (Boolean) -> kotlin.Unit
) : RecyclerView.OnScrollListener() {

    var scrollOffset = 0
    var scrollRange = 0
    var viewportExtent = 0
    var canScrollBack = false
    var canScrollForward = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollOffset += dx
        updateScrollState()
    }

    private fun updateScrollState() {
        val newScrollBack = scrollOffset > 0
        // With offset 600, extent 400 and range 1000, 1000 is not below 1000, so forward scrolling
        // is false.
        val newScrollForward = scrollOffset + viewportExtent < scrollRange
        if (canScrollBack xor newScrollBack) {
            onCanScrollBackChanged(newScrollBack)
        }
        if (canScrollForward xor newScrollForward) {
            onCanScrollForwardChanged(newScrollForward)
        }

        // These are stored after the callbacks run, so the callbacks still see the previous values
        // in these fields.
        canScrollBack = newScrollBack
        canScrollForward = newScrollForward
    }
}
