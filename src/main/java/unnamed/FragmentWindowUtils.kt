/*
 * Picks a system bars controller for the activity window and its decor view by SDK level: API 30
 * and up, API 26 and up, or a base controller. It then either hides the bars and sets transient
 * behavior, or shows them. A third helper runs two fragment manager calls and logs an
 * IllegalStateException instead of letting it propagate.
 */
package unnamed

import android.os.Build
import androidx.fragment.app.Fragment
import dk.soltanex.player.PlayerFragment

fun Fragment.applyLightStatusBars() {
  val window = requireActivity().window
  val view = requireActivity().window.decorView
  val windowInsetsController = DecorViewWrapper(view)
  // The R check must come first, because every device at R also passes the O check.
  val c = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> SystemBarsControllerApi30(window, windowInsetsController)
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> SystemBarsControllerApi26(window, windowInsetsController)
    else -> SystemBarsControllerBase(window, windowInsetsController)
  }
  c.hideSystemBars()
  c.setTransientBarsBehavior()
}

fun PlayerFragment.applyPlayerStatusBars() {
  val window = requireActivity().window
  val view = requireActivity().window.decorView
  val windowInsetsController = DecorViewWrapper(view)
  val c = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> SystemBarsControllerApi30(window, windowInsetsController)
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> SystemBarsControllerApi26(window, windowInsetsController)
    else -> SystemBarsControllerBase(window, windowInsetsController)
  }
  c.showSystemBars()
}

/**
 * Logs instead of throwing when the fragment manager rejects the calls with an
 * IllegalStateException.
 */
fun Fragment.startPostponedEnterTransitionSafe() {
  // Returns quietly when the fragment has no activity.
  val fragmentManager = activity?.supportFragmentManager ?: return
  if (fragmentManager.I) return

  try {
    fragmentManager.x(true)
    fragmentManager.E()
  } catch (e: IllegalStateException) {
    AppLogger.e(e, "Fragment.startPostponedEnterTransitionSafe()")
  }
}
