/*
 * A ConstraintLayout on a themed context wrapper that delegates its window-inset handling to the
 * insets handler in the given listeners, keeping default touch behaviour.
 */
package dk.torletro.synopsis.ui.main

import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.MobileSynopsisListeners
import unnamed.ThemedContextWrapper

class MobileSynopsisViewConstraintLayoutClosure(
        context: ThemedContextWrapper,
        val listeners: MobileSynopsisListeners
) : ConstraintLayout(context) {
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return listeners.insets.onApplyWindowInsets(insets)
    }
}
