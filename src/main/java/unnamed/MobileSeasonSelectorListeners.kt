/*
 * The insets callback reuses the details page's InsetsListener type, and both callback types are
 * fun interfaces, so lambdas can implement them.
 */
package unnamed

import android.view.MotionEvent

/** What the season selector dialog's layout hands on: its window insets and its touches. */
interface MobileSeasonSelectorListeners {
    fun interface TouchListener {
        fun onTouchEvent(event: MotionEvent?): Boolean
    }

    val insets: MobileSynopsisListeners.InsetsListener
    val touch: TouchListener
}
