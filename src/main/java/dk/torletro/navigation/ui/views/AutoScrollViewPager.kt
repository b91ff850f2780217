/*
 * One Runnable drives the paging: attaching schedules it, each run advances a page and reposts
 * itself, and detaching removes the pending run.
 */
package dk.torletro.navigation.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The promo viewer's pager: while it is shown it turns to its next page every few seconds, from the
 * last page back to the first.
 */
class AutoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val turn = Runnable {
        val count = adapter?.count ?: 0
        // The page index wraps around: with three pages, item 2 goes to (2 + 1) % 3 = 0. With
        // fewer than two pages, or while the pager is hidden, the run only reschedules.
        if (count > 1 && isShown) setCurrentItem((currentItem + 1) % count, true)
        schedule()
    }

    private fun schedule() {
        // Removing first keeps at most one turn pending.
        removeCallbacks(turn)
        postDelayed(turn, INTERVAL_MILLIS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    companion object {
        const val INTERVAL_MILLIS = 5_000L
    }
}
