/*
 * Sends a StartupActivity to its startup screens and hands off to main navigation. Every screen
 * method first requires the activity to be a StartupActivity and throws otherwise. Each then
 * changes fragments only while the fragment manager's state is not yet saved, so a late call is
 * silently dropped. StartupScreenFactory builds every fragment, and openStartupScreenWithOptions
 * first turns its arguments into StartupOptions.
 */
package dk.torletro.app.router

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import dk.soltanex.router.StartupScreenFactory
import dk.torletro.navigation.MainNavigationActivity
import dk.torletro.startup.ui.StartupFragment
import dk.torletro.tvuniverse.StartupActivity
import unnamed.StartupRouter

internal class TorleTroStartupScreenRouter(
    private val screenFactory: StartupScreenFactory
) : StartupRouter {

    /**
     * Thrown by all three screen methods when the activity is not a StartupActivity, before any
     * fragment work or argument checks.
     */
    class UnsupportedParentActivityException : Exception(
        "${TorleTroStartupScreenRouter::class} requires ${StartupActivity::class} as parent"
    )

    class StartupOptions(val enabled: Boolean) : StartupArguments

    override fun showStartupFragment(activity: FragmentActivity) {
        if(activity !is StartupActivity) {
            throw UnsupportedParentActivityException()
        }
        // Committing after the state is saved would throw IllegalStateException, so the call does
        // nothing instead.
        if (!activity.supportFragmentManager.isStateSaved) {
            activity.supportFragmentManager.commit {
                setReorderingAllowed(true)
                // The login container is added over android.R.id.content rather than replacing
                // what is there.
                add(android.R.id.content, screenFactory.createLoginContainer())
            }
        }
    }

    override fun openStartupScreen(activity: FragmentActivity, viewType: StartupFragment.Views) {
        if(activity !is StartupActivity) {
            throw UnsupportedParentActivityException()
        }
        if (!activity.supportFragmentManager.isStateSaved) {
            StartupActivity.showFragment(activity) { screenFactory.createStartupScreen(viewType) }
        }
    }

    override fun openStartupScreenWithOptions(
        activity: FragmentActivity,
        startupArguments: StartupArguments?
    ) {
        if(activity !is StartupActivity) {
            throw UnsupportedParentActivityException()
        }
        // Null arguments mean StartupOptions(false), and RestartArguments mean
        // StartupOptions(true). Any other type throws before the saved-state check, so a bad
        // argument fails even when no fragment would be shown.
        val args = startupArguments ?: StartupOptions(false)
        val opt: StartupOptions?

        when (args) {
            is StartupOptions -> opt = args
            is StartupSuspensionRouter.RestartArguments -> opt = StartupOptions(true)
            else -> throw IllegalArgumentException("Wrong argument type")
        }

        if (!activity.supportFragmentManager.isStateSaved) {
            StartupActivity.showFragment(activity) { screenFactory.createStartupContainer(opt) }
        }
    }

    /**
     * Returns true only for a launcher or action-less intent. For example, an ACTION_VIEW intent
     * starts nothing and returns false, leaving the caller to handle it.
     */
    override fun startMainNavigation(activity: FragmentActivity): Boolean {
        val action = activity.intent.action
        if (action == null || action == Intent.ACTION_MAIN) {
            activity.startActivity(
                Intent(activity, MainNavigationActivity::class.java)
            )
            return true
        }
        return false
    }

}
