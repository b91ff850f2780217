/*
 * Starts the login through the use case with the token provider and tracks a login event when it
 * succeeds. In the same call, any redirect URI stored by the fragment is passed to the interactor
 * behind the token provider.
 */
package dk.torletro.auth.ui.fragments.delegated

import android.net.Uri
import androidx.lifecycle.viewModelScope
import dk.torletro.tracking.mixpanel.events.LogInEvent
import kotlinx.coroutines.launch
import unnamed.DelegatedLoginInteractor
import unnamed.JobDelegate
import unnamed.LoginCallbacks
import unnamed.LoginUseCase
import unnamed.TokenProvider
import unnamed.EventListener
import androidx.lifecycle.ViewModel

internal class DelegatedLoginViewModel(
    private val interactor: LoginUseCase,
    private val authProvider: TokenProvider,
    private val analytics: EventListener,
) : ViewModel() {

    private var loginJob by JobDelegate()

    /**
     * Requires the token provider's state to be a DelegatedLoginInteractor. Any other type throws
     * a ClassCastException when the view model is created.
     */
    private val loginInteractor = (authProvider.state as DelegatedLoginInteractor)
    val loginState = loginInteractor.stateFlow
    val loginCallbacks = LoginCallbacks(this)

    val redirectUrl = "exampleapp://login"

    var pendingUri: Uri? = null

    fun startLogin() {
        loginJob = viewModelScope.launch {
            interactor.login(authProvider).onSuccess {
                analytics.track(LogInEvent(LogInEvent.AuthProvider.Ping))
            }
        }

        viewModelScope.launch {
            pendingUri?.let { loginInteractor.handleRedirect(it) }
            // Cleared so that a later startLogin does not pass the same redirect again.
            pendingUri = null
        }
    }
}
