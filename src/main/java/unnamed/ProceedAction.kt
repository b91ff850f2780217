/*
 * Runs as a no-argument callback that hands the startup fragment's activity, and an animation
 * state built from the logo width, to a router. The router is resolved through Koin each time the
 * callback runs.
 */
package unnamed

import dk.torletro.startup.ui.StartupFragment
import org.koin.android.ext.android.get

/**
 * StartupFragment's Proceed event: the start is done and the router moves on from the startup
 * screen, while the fragment still has its view and activity.
 */
class ProceedAction(
    private val fragment: StartupFragment,
    private val logoWidth: Int
) : () -> kotlin.Unit {

    override fun invoke() {
        // The callback returns quietly once the fragment has lost its activity or view, so a late
        // call does nothing.
        val activity = fragment.activity ?: return
        if (fragment.view == null) return
        fragment.get<StartupRouter>().route(activity, fragment.newAnimationState(logoWidth))
    }
}
