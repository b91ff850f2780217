package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderViewState {

    var headerView: View? = null

    var currentState: CurrentState? = null

    /**
     * Equality and hashing use only the view holder; offset and the positions are mutable and
     * ignored.
     */
    data class CurrentState(val headerViewHolder: RecyclerView.ViewHolder) {
        var headerView: View? = null
        var offset: Int = 0

        /**
         * -1 means no position yet.
         */
        var currentPosition = -1

        var lastPosition = -1
    }

    /**
     * One frame of the sticky header: the first visible row, the row touching the pinned header and
     * the positions of the current and next headers (-1 for none).
     */
    class Info(val holder: RecyclerView.ViewHolder) {
        var firstVisiblePosition = -1
        lateinit var viewInContact: View
        var headerPosition = -1
        var nextHeaderPosition = -1
    }
}
