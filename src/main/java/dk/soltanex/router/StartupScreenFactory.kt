/*
 * Declares the factory that builds the startup and login fragments and a fallback intent, so
 * callers get these screens without constructing them directly.
 */
package dk.soltanex.router

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import dk.torletro.app.login.LoginContainerFragmentImpl
import dk.torletro.app.router.StartupArguments
import dk.torletro.login.ui.LoginFragment
import dk.torletro.startup.ui.StartupCheckFragment
import dk.torletro.startup.ui.StartupFragment
import kotlinx.parcelize.Parcelize
import unnamed.LoginFlowArgs

interface StartupScreenFactory {
    fun createFallbackIntent(args: FallbackArgs): Intent

    fun createStartupCheckFragment(): StartupCheckFragment

    fun createLoginFragment(loginFlowArgs: LoginFlowArgs): LoginFragment

    fun createLoginContainer(): LoginContainerFragmentImpl

    fun showStartupScreen(startArgs: StartScreenArgs): StartupFragment

    /** The startup screen for the given view (TorleTroStartupScreenRouter.openStartupScreen). */
    fun createStartupScreen(viewType: StartupFragment.Views): StartupFragment

    /** The startup screen after a login or a restart (TorleTroStartupScreenRouter.openStartupScreenWithOptions). */
    fun createStartupContainer(options: StartupArguments?): StartupFragment

    /**
     * Parcelize generates the Parcelable code, so these flags can travel in a Bundle or an Intent
     * extra.
     */
    @Parcelize
    data class StartScreenArgs(
        val animate: Boolean,
        val isLoginFlow: Boolean
    ) : Parcelable

    /**
     * Not Parcelable because it holds a Context; it is passed directly to createFallbackIntent.
     */
    data class FallbackArgs(
        val context: Context
    )
}
