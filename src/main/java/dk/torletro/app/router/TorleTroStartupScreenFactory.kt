/*
 * Builds the fragments and the intent that the startup flow shows, handing each screen its options
 * through its arguments. All startup-screen variants go through showStartupScreen and differ only
 * in their StartScreenArgs: animation, and whether the login flow runs. createStartupContainer
 * always runs the login flow, and it animates only for a StartupOptions whose enabled is true;
 * null or any other arguments give no animation.
 */
package dk.torletro.app.router

import android.content.Intent
import android.os.Bundle
import dk.soltanex.router.StartupScreenFactory
import dk.soltanex.router.StartupScreenFactory.FallbackArgs
import dk.soltanex.router.StartupScreenFactory.StartScreenArgs
import dk.torletro.app.login.LoginContainerFragmentImpl
import dk.torletro.login.ui.LoginFragment
import dk.torletro.startup.ui.StartupCheckFragment
import dk.torletro.startup.ui.StartupFragment
import unnamed.LoginFlowArgs

/**
 * The screens of the start: the startup check, the login (container or single fragment), the
 * startup screen, and the fallback mode.
 */
class TorleTroStartupScreenFactory : StartupScreenFactory {

    /** The fallback mode's screen (its channel list), named as the manifest declares it. */
    override fun createFallbackIntent(args: FallbackArgs): Intent =
        Intent().setClassName(args.context, "dk.torletro.fallback.FallbackModeActivity")

    override fun createStartupCheckFragment(): StartupCheckFragment = StartupCheckFragment()

    /**
     * The login flow's options travel as the fragment's arguments bundle, so they survive fragment
     * recreation.
     */
    override fun createLoginFragment(loginFlowArgs: LoginFlowArgs): LoginFragment =
        LoginFragment().apply { arguments = loginFlowArgs.toBundle() }

    override fun createLoginContainer(): LoginContainerFragmentImpl = LoginContainerFragmentImpl()

    /** StartupFragment reads its arguments under the class name of StartScreenArgs. */
    override fun showStartupScreen(startArgs: StartScreenArgs): StartupFragment =
        StartupFragment().apply {
            arguments = Bundle().apply { putParcelable(StartScreenArgs::class.java.name, startArgs) }
        }

    /**
     * Only Views.Login selects the login flow; every other view gets isLoginFlow false, and
     * animation is always on.
     */
    override fun createStartupScreen(viewType: StartupFragment.Views): StartupFragment =
        showStartupScreen(StartScreenArgs(animate = true, isLoginFlow = viewType == StartupFragment.Views.Login))

    /** After a login (or a restart, options enabled) the startup screen runs the login flow's steps. */
    override fun createStartupContainer(options: StartupArguments?): StartupFragment =
        showStartupScreen(
            StartScreenArgs(animate = (options as? TorleTroStartupScreenRouter.StartupOptions)?.enabled == true, isLoginFlow = true)
        )
}
