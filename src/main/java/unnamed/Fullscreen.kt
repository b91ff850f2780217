/*
 * Extension functions that hide and restore the system bars of the window of the activity hosting
 * a fragment, via its compat insets controller. Both act on the whole activity window, so bars
 * hidden by one fragment stay hidden until some caller runs exitFullscreen; requireActivity throws
 * when the fragment is not attached.
 */
package unnamed

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

/** Hides the system bars for the fragment's window; a swipe shows them for a moment. */
fun Fragment.enterFullscreen() {
    val window = requireActivity().window
    WindowCompat.getInsetsController(window, window.decorView).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

/** Shows the system bars again. */
fun Fragment.exitFullscreen() {
    val window = requireActivity().window
    WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}
