/*
 * Carries the sticky header's result from one frame to the next.
 */
package unnamed

import android.view.View

/**
 * What StickyHeaderDecoration worked out in its last frame: the positions of the headers and the row
 * touching the pinned header.
 */
class StickyHeaderOffset {
    /**
     * Reading it before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var state: StickyHeaderViewState.Info
    var viewInContact: View? = null
}
