/*
 * Gathers size helpers and small contracts for the details page's rows. The dp conversion and
 * screen bounds delegate to shared helpers, HeroSetup computes the hero's scroll threshold, and
 * MoreActionsListeners groups the callbacks a sheet layout forwards.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.WindowInsets
import dk.torletro.synopsis.ui.rows.hero.MobileHeroView

/** Sizes of the details page's rows. */
object DimensUtils {
    /** Density-independent pixels in screen pixels. */
    fun dp(value: Int): Int = dpToPx(value)

    /** The screen's bounds. */
    fun screenSize(context: Context): Rect = DisplayUtils.screenBounds(context)
}

/** A row that follows the page's scrolling; true once it has scrolled within [limit] of its threshold. */
interface ScrollHandler {
    fun handleScroll(limit: Int, offset: Int): Boolean
}

/**
 * The hero's setup once laid out: its scroll threshold is where the title's bottom sits, so the
 * page knows when the title has scrolled under the toolbar.
 */
class HeroSetup(private val type: Int, private val hero: MobileHeroView) : Runnable {
    override fun run() {
        // Adds the description's top to its titleTextBottom; for example, 300 + 48 gives 348. It
        // must run after layout, since before layout a view's top is 0.
        hero.scrollThreshold = hero.description.top + hero.description.titleTextBottom
    }
}

/** What the more-actions sheet's layout hands on: the window insets and its touches. */
interface MoreActionsListeners {
    fun interface InsetsListener {
        fun onApplyWindowInsets(insets: WindowInsets): WindowInsets
    }

    fun interface TouchListener {
        fun onTouchEvent(event: MotionEvent?): Boolean
    }

    val insets: InsetsListener
    val touch: TouchListener
}
