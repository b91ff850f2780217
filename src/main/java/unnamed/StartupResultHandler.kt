package unnamed

import androidx.fragment.app.commit
import dk.soltanex.router.StartupScreenFactory
import dk.torletro.startup.ui.StartupCheckFragment
import org.koin.android.ext.android.get

/**
 * Acts on the result of StartupCheckFragment's pre-check: fallback mode when the service failed,
 * otherwise the login (no session yet) or the startup screen, which replaces the check screen.
 * Offline goes on to the startup screen as well, which shows its offline panel.
 */
class StartupResultHandler(
    private val kind: Int,
    private val fragment: StartupCheckFragment
) : (PreCheckResult) -> kotlin.Unit {

    override fun invoke(result: PreCheckResult) {
        val activity = fragment.activity ?: return
        val factory = fragment.startupScreenFactory
        if (result == PreCheckResult.Failure) {
            activity.startActivity(
                factory.createFallbackIntent(StartupScreenFactory.FallbackArgs(activity))
            )
            activity.finish()
            return
        }
        if (activity.supportFragmentManager.isStateSaved) return
        val next = if (fragment.get<LoginManager>().isLoggedIn()) {
            factory.showStartupScreen(
                StartupScreenFactory.StartScreenArgs(animate = true, isLoginFlow = false)
            )
        } else {
            factory.createLoginContainer()
        }
        activity.supportFragmentManager.commit {
            setReorderingAllowed(true)
            remove(fragment)
            add(android.R.id.content, next)
        }
    }
}
