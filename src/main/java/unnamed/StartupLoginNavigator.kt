package unnamed

import androidx.fragment.app.FragmentActivity
import dk.torletro.app.router.TorleTroStartupScreenRouter
import dk.torletro.tvuniverse.StartupActivity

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
        if (args == null && activity is StartupActivity && loginManager.isLoggedIn() && !activity.isFinishing) {
            router().openStartupScreenWithOptions(activity, TorleTroStartupScreenRouter.StartupOptions(true))
        }
    }
}
