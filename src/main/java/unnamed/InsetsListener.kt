/*
 * Overwrites any padding the view had with the bar and cutout inset sizes. The insets are returned
 * unchanged, so child views also receive them. WindowInsets.Type needs API 30.
 */
package unnamed

import android.view.View
import android.view.WindowInsets

/**
 * Keeps the content out from under the system bars when the window is drawn edge to edge
 * (API 35 and up): the view is padded by the bars' insets.
 */
class InsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val bars = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
