/*
 * Supplies the login state and starts the device login for LimitedInputLoginFragment. The state
 * comes from the token provider's state cast to LimitedInputLoginInteractor, so construction fails
 * if the provider holds another type.
 */
package dk.torletro.auth.ui.fragments.limitedinput

import androidx.lifecycle.viewModelScope
import dk.torletro.tracking.mixpanel.events.LogInEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ContractListener
import unnamed.JobDelegate
import unnamed.LimitedInputLoginInteractor
import unnamed.LoginUseCase
import unnamed.TokenProvider
import unnamed.EventListener
import androidx.lifecycle.ViewModel

class LimitedInputLoginViewModel(
    private val loginUseCase: LoginUseCase,
    private val interactorProvider: TokenProvider,
    private val tracker: EventListener
) : ViewModel() {
    private var loginJob: Job? by JobDelegate()

    val state = (interactorProvider.state as LimitedInputLoginInteractor).getState()
    val listener = ContractListener(this)

    fun startLogin() {
        loginJob = viewModelScope.launch {
            // getOrNull turns a failed login into null, so no event is tracked and the error is
            // not rethrown here.
            val tokenHolder = loginUseCase.login(interactorProvider).getOrNull()

            // Track the successful login
            tokenHolder?.let { tracker.track(LogInEvent(LogInEvent.AuthProvider.Ping)) }
        }
    }
}
