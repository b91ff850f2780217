/*
 * Disposal decrements windowInsets.t. Only when it reaches zero does it clear the view's
 * listenerRegistry entry and insets callback, and remove windowInsets.u as an attach-state
 * listener.
 */
package unnamed

import android.view.View

class WindowInsetsDisposable(
    val windowInsets: androidx.compose.foundation.layout.o,
    val view: View
) : Disposable4 {
    override fun dispose() {
        windowInsets.t -= 1
        if (windowInsets.t == 0) {
            val attachedViews = ViewCompatStyle.attachedViews
            ViewCompatStyle.listenerRegistry.set(view, null)
            ViewCompatStyle.setInsetsCallback(view, null)
            view.removeOnAttachStateChangeListener(windowInsets.u)
        }
    }
}
