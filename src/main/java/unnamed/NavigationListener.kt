/*
 * onClick gets StartupRouter from Koin through the fragment and shows the startup fragment in the
 * fragment's activity; requireActivity throws if the fragment is detached.
 */
package unnamed

import android.view.View
import dk.torletro.login.ui.LoginFragment
import org.koin.android.ext.android.get

/**
 * The login screen's new-user link: a new user signs up on the sign-in service's pages, which the
 * login container opens.
 */
class NavigationListener(
    private val kind: Int,
    private val fragment: LoginFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.get<StartupRouter>().showStartupFragment(fragment.requireActivity())
    }
}
