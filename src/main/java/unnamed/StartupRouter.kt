/*
 * Routes the start between screens; implementations supply the four screen moves. The default
 * route finishes the activity only when startMainNavigation returns true, so a false result leaves
 * the startup activity open.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import dk.torletro.app.router.StartupArguments
import dk.torletro.startup.ui.StartupFragment

/**
 * Moves the start on from one screen to the next (TorleTroStartupScreenRouter).
 */
interface StartupRouter {
    fun showStartupFragment(activity: FragmentActivity)

    fun openStartupScreen(activity: FragmentActivity, viewType: StartupFragment.Views)

    fun openStartupScreenWithOptions(activity: FragmentActivity, startupArguments: StartupArguments?)

    fun startMainNavigation(activity: FragmentActivity): Boolean

    /**
     * StartupFragment's Navigate event: the start is done, the main navigation takes over and the
     * startup activity closes.
     */
    fun route(activity: FragmentActivity, animationState: AnimationState) {
        if (startMainNavigation(activity)) {
            activity.finish()
        }
    }
}
