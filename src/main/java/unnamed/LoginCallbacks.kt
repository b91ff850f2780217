/*
 * Lifecycle observer that calls the view model's startLogin on every onStart of the owner it is
 * added to, so each return to the foreground starts the login again.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dk.torletro.auth.ui.fragments.delegated.DelegatedLoginViewModel

/**
 * Starts the delegated login each time the login screen starts, also when it comes back from the
 * browser with a pending redirect.
 */
internal class LoginCallbacks(private val viewModel: DelegatedLoginViewModel) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        viewModel.startLogin()
    }
}
