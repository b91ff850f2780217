/*
 * Click handler that fetches StartupRouter from the fragment's Koin scope and shows the startup
 * fragment in the fragment's activity.
 */
package unnamed

import android.view.View
import dk.torletro.login.ui.LoginFragment
import org.koin.android.ext.android.get

/** The login screen's log-in button: the login container takes over. */
class LogInClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.get<StartupRouter>().showStartupFragment(fragment.requireActivity())
    }
}
