/*
 * Decides the next screen after the pre-check, in a fixed order: tombstoning first whatever the
 * result, then Failure, then Offline, and only then login or startup. The first two end the
 * activity. Offline keeps the check screen and switches its view state, and the rest swap the
 * check fragment for the next one.
 */
package unnamed

import androidx.fragment.app.commit
import dk.soltanex.router.StartupScreenFactory
import dk.torletro.startup.ui.StartupCheckFragment
import org.koin.android.ext.android.get

/**
 * Acts on the result of StartupCheckFragment's pre-check: the forced-update screen when this version
 * is retired (the flags were just refreshed), fallback mode when the service failed,
 * the check screen's offline view (its retry button runs the check again) when the phone is
 * offline, otherwise the login (no session yet) or the startup screen, which replaces the check
 * screen.
 */
class StartupResultHandler(
    private val kind: Int,
    private val fragment: StartupCheckFragment
) : (PreCheckResult) -> kotlin.Unit {

    override fun invoke(result: PreCheckResult) {
        // A detached fragment has no activity, so the result is dropped.
        val activity = fragment.activity ?: return
        val factory = fragment.startupScreenFactory
        // Checked before the result, so a retired version reaches TombstoningActivity even when
        // the pre-check failed or the phone is offline.
        if (fragment.get<dk.torletro.tombstoning.TombstoningStateProvider>().isTombstoned()) {
            activity.startActivity(android.content.Intent(activity, dk.torletro.tombstoning.TombstoningActivity::class.java))
            activity.finish()
            return
        }
        if (result == PreCheckResult.Failure) {
            activity.startActivity(
                factory.createFallbackIntent(StartupScreenFactory.FallbackArgs(activity))
            )
            activity.finish()
            return
        }
        if (result == PreCheckResult.Offline) {
            fragment.viewModel.preCheckState.value = StartupCheckViewState.Unavailable
            return
        }
        // Committing after the state was saved would throw, so the result is dropped instead, and
        // nothing here repeats it.
        if (activity.supportFragmentManager.isStateSaved) return
        val next = if (fragment.get<LoginManager>().isLoggedIn()) {
            factory.showStartupScreen(
                StartupScreenFactory.StartScreenArgs(animate = true, isLoginFlow = false)
            )
        } else {
            factory.createLoginContainer()
        }
        // Removing the check fragment and adding the next one into the content root happen in one
        // transaction, which runs asynchronously after commit.
        activity.supportFragmentManager.commit {
            setReorderingAllowed(true)
            remove(fragment)
            add(android.R.id.content, next)
        }
    }
}
