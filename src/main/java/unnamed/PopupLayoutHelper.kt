/*
 * Operations for placing a popup: setting its position, updating its window layout params through
 * a WindowManager, and measuring anchor bounds from a view.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.window.PopupLayout

internal interface PopupLayoutHelper {
    fun setPosition(popupLayout: PopupLayout, x: Int, y: Int)

    fun updateLayoutParams(
        windowManager: WindowManager,
        popupLayout: PopupLayout,
        params: WindowManager.LayoutParams
    )
    fun measureAnchor(anchorBounds: Rect, view: View)
}
