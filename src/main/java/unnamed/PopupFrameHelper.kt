package unnamed

import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.window.PopupLayout

/**
 * Default [PopupLayoutHelper] for popup windows.
 */
open class PopupFrameHelper : PopupLayoutHelper {
    /**
     * Fills [rect] with the visible display frame of [anchor]'s window.
     */
    final override fun measureAnchor(rect: Rect, anchor: View) {
        // The platform fills rect with the visible area of the anchor's window, minus system
        // decorations. Only setPosition can be overridden; measuring and updating are final.
        anchor.getWindowVisibleDisplayFrame(rect)
    }

    /**
     * Does nothing by default.
     */
    override fun setPosition(popupLayout: PopupLayout, x: Int, y: Int) {
    }

    /**
     * Applies [params] to [popupLayout] through [windowManager].
     */
    final override fun updateLayoutParams(
        windowManager: WindowManager,
        popupLayout: PopupLayout,
        params: WindowManager.LayoutParams,
    ) = windowManager.updateViewLayout(popupLayout, params)
}
