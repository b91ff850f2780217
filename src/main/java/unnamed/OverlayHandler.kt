/*
 * Removes every OverlayFragment the activity's fragment manager holds, all in one transaction.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

/** An older screen's overlays (OverlayFragment): removeOverlay takes those shown off the screen. */
class OverlayHandler(private val activity: FragmentActivity) {
    fun removeOverlay() {
        val manager = activity.supportFragmentManager
        val overlays = manager.fragments.filterIsInstance<OverlayFragment>()
        // No transaction is made when none are found; commitAllowingStateLoss lets the removal go
        // through even after the activity's state was saved.
        if (overlays.isNotEmpty()) manager.beginTransaction().apply { overlays.forEach { remove(it) } }.commitAllowingStateLoss()
    }
}
