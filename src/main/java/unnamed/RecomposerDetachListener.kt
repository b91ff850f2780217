/*
 * Ignores attach events; on detach it removes itself from view, so it runs only once, then calls
 * w() on the recomposer.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer

class RecomposerDetachListener(
    val view: View,
    val recomposer: Recomposer,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        recomposer.w()
    }
}
