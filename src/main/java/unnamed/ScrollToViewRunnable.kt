/*
 * Reads view positions only when run, so the offsets are right only after layout has placed the
 * cell and the scroll view.
 */
package unnamed

import android.view.View
import android.widget.HorizontalScrollView

import dk.torletro.tvuniverse.epg.VerticalEpgFragment

/** Scrolls the date picker's scroll view so that the given day cell sits in its middle. */
class ScrollToViewRunnable(private val view: View, private val scrollView: () -> HorizontalScrollView) : Runnable {
    /**
     * This form reads datePickerScrollView when run, not when the runnable is made.
     */
    constructor(fragment: VerticalEpgFragment, view: View) : this(view, { fragment.datePickerScrollView })
    constructor(@Suppress("UNUSED_PARAMETER") action: Int, view: View, scrollView: HorizontalScrollView) : this(view, { scrollView })

    override fun run() {
        val target = scrollView()
        // The cell's left edge within the scrolled content (the picker's row may be nested).
        var left = view.left
        var parent = view.parent
        // Adds the left offset of each ancestor below the scroll view; if the scroll view is not
        // an ancestor, the walk stops above the root view.
        while (parent is View && parent !== target) {
            left += parent.left
            parent = parent.parent
        }
        // Example: a left of 500, a cell width of 100 and a scroll view width of 400 scroll to
        // 350; smoothScrollTo clamps targets past either end.
        target.smoothScrollTo(left + view.width / 2 - target.width / 2, 0)
    }
}
