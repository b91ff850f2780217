/*
 * A login container fixed to the delegated login method. It gives the Koin-provided LoginNavigator
 * navigation args when navigation is attached and clears them with null on detach.
 */
package dk.torletro.app.login

import dk.torletro.auth.login.LoginMethod

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoin

import unnamed.LoginContainerFragment
import unnamed.LoginNavigator
import unnamed.NavigationArgs

class LoginContainerFragmentImpl : LoginContainerFragment(LoginMethod.DELEGATED) {

    /**
     * The navigator is resolved on first use only, and synchronized so two threads cannot resolve
     * it twice.
     */
    val navigatorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LoginNavigator>()
    }

    override fun attachNavigation() {
        // requireActivity throws if the fragment is not attached to an activity.
        navigatorLazy.value.setNavigationArgs(requireActivity(), NavigationArgs(0))
    }

    override fun detachNavigation() {
        navigatorLazy.value.setNavigationArgs(requireActivity(), null)
    }
}
