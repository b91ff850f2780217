/*
 * A ConstraintLayout that forwards its window-inset handling and its own touch events to the
 * insets and touch handlers of the given listeners. Whatever those handlers return is returned
 * unchanged.
 */
package dk.torletro.synopsis.ui.dialog.season

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.MobileSeasonSelectorListeners

internal class MobileSeasonSelectorViewConstraintLayoutClosure(
        context: Context,
        val listeners: MobileSeasonSelectorListeners
) : ConstraintLayout(context) {
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return listeners.insets.onApplyWindowInsets(insets)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return listeners.touch.onTouchEvent(event)
    }
}
