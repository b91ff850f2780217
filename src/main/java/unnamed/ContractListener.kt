/*
 * Ties the limited-input login to a lifecycle: once it is added as an observer, every move to
 * started calls startLogin on the view model.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dk.torletro.auth.ui.fragments.limitedinput.LimitedInputLoginViewModel

/** Starts the limited-input login each time its screen starts (a new code is asked for). */
class ContractListener(private val viewModel: LimitedInputLoginViewModel) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        viewModel.startLogin()
    }
}
