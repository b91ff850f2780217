/*
 * Applies a color to a view through ColorUtils, then sets its default focus highlight flag.
 */
package unnamed

import android.view.View

object FocusHighlighter {
    fun View.setFocusHighlight(highlightColor: Int, enabled: Boolean) {
        ColorUtils.applyTo(highlightColor, this)
        defaultFocusHighlightEnabled = enabled
    }
}
