/*
 * InsetsListener is a fun interface, so a lambda that takes and returns WindowInsets can serve as
 * the callback.
 */
package unnamed

import android.view.WindowInsets

/** What the details page's layout hands on: the window insets, to the view that applies them. */
interface MobileSynopsisListeners {
    fun interface InsetsListener {
        fun onApplyWindowInsets(insets: WindowInsets): WindowInsets
    }

    val insets: InsetsListener
}
