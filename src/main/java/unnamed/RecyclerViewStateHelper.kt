package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import dk.torletro.navigation.ui.ContentFragment

private const val RECYCLER_VIEW_STATE = "RECYCLER_VIEW_STATE"
private const val RECYCLER_VIEW_POSITION = "RECYCLER_VIEW_POSITION"

/**
 * Helper for restoring RecyclerView scroll position when returning to a fragment.
 *
 * How to use:
 *
 * Invoke [saveScrollPosition] or [restoreScrollPosition] from the callbacks of the fragment's lifecycle.
 * Optionally [restoreCallbacks] can be used to execute additional logic after the scroll position has been restored.
 *
 */
class RecyclerViewStateHelper(private val fragment: ContentFragment) {
    /**
     * Run only after a restore actually applies the saved state.
     */
    val restoreCallbacks = mutableSetOf<() -> Unit>()
    var savedState: Bundle? = null

    /**
     * Save the scroll position of the recycler view.
     */
    fun saveScrollPosition(): Bundle? {
        // Returns null when the fragment has no recycler view, so nothing is saved.
        return fragment.recyclerView?.let { recyclerView ->

            Bundle().apply {
                putParcelable(RECYCLER_VIEW_STATE, recyclerView.layoutManager?.onSaveInstanceState())

                putInt(
                    RECYCLER_VIEW_POSITION,
                    when (val lm = recyclerView.layoutManager) {
                        // Staggered grids report one position per span; the largest is kept, and 0
                        // is used when there is none.
                        null -> 0
                        is LinearLayoutManager -> lm.findLastVisibleItemPosition()
                        is GridLayoutManager -> lm.findLastVisibleItemPosition()
                        is StaggeredGridLayoutManager ->
                            IntArray(lm.spanCount)
                                .also { arr -> lm.findLastVisibleItemPositions(arr) }
                                .maxOrNull()

                        else -> throw UnsupportedOperationException(
                            "Cannot extract last visible position from layout manager: $lm",
                        )
                    } ?: 0,
                )
            }
        }
    }

    /**
     * Restore the scroll position that was saved with [saveScrollPosition]
     */
    fun restoreScrollPosition(view: RecyclerView) {
        savedState?.let { state ->
            val itemCount = view.adapter?.itemCount ?: 0
            // Restore waits until the adapter holds at least the saved position; e.g. saved 40
            // with 12 items keeps the state for a later call.
            if (itemCount >= state.getInt(RECYCLER_VIEW_POSITION)) {
                // Applied only while the list is still at its start, so a user scroll is never
                // overridden.
                if (view.computeVerticalScrollOffset() == 0 && view.computeHorizontalScrollOffset() == 0) {
                    view.layoutManager?.onRestoreInstanceState(state.getParcelable<Parcelable>(RECYCLER_VIEW_STATE))
                    restoreCallbacks.forEach { it.invoke() }
                }
                // Cleared once the item count is enough, even when a scroll stopped the restore,
                // so it is attempted only once.
                savedState = null
            }
        }
    }
}
