/*
 * Continues the start after a login in StartupActivity. It waits up to five seconds, checking
 * every 50 ms, for the login manager to report a session, and then opens the startup screen. Calls
 * with arguments, calls from other activities and calls on a finishing activity do nothing.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import dk.torletro.app.router.TorleTroStartupScreenRouter
import dk.torletro.tvuniverse.StartupActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Follows the login shown in the startup activity: once the login container goes away with the
 * user signed in, the start goes on to the startup screen of the login flow. A login shown in
 * another activity is left to that activity.
 */
class StartupLoginNavigator(
    private val router: () -> StartupRouter,
    private val loginManager: LoginManager
) : LoginNavigator {
    override fun setNavigationArgs(activity: FragmentActivity, args: NavigationArgs?) {
        if (args != null || activity !is StartupActivity || activity.isFinishing) return
        // lifecycleScope cancels the wait if the activity is destroyed first.
        activity.lifecycleScope.launch {
            // The login screen closes as soon as the sign-in service answered; the login manager
            // stores the tokens right after.
            withTimeoutOrNull(5_000) {
                while (!loginManager.isLoggedIn()) delay(50)
            }
            // Checked again because the timeout ends the loop without a result; with no session
            // after five seconds, nothing opens.
            if (loginManager.isLoggedIn()) {
                router().openStartupScreenWithOptions(activity, TorleTroStartupScreenRouter.StartupOptions(true))
            }
        }
    }
}
