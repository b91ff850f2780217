/*
 * Turns off the window's fitting to the system bars, so content is laid out edge to edge under
 * them.
 */
package unnamed

import android.view.Window
import androidx.core.view.WindowCompat

/** Lets the window draw behind the system bars; the Compose shell pads for them itself. */
object WindowDecorator {
    fun decorate(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
