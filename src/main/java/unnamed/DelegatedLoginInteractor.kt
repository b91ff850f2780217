/*
 * Holds the delegated login's screen state as a StateFlow, and the redirect check of the login
 * under way. The login side calls the listener methods in order (started, authorization, then
 * succeeded or failed), and each sets the state. The screen collects stateFlow and passes the
 * browser's redirects to handleRedirect.
 */
package unnamed

import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the delegated login screen, fed by DelegatedLoginExecutor; [handleRedirect] passes the
 * browser's redirect back to the waiting login.
 */
class DelegatedLoginInteractor : DelegatedLoginListener {

    private val state = MutableStateFlow<State>(State.Loading)
    val stateFlow: StateFlow<State> = state.asStateFlow()

    /**
     * Set only between openAuthorization and the end of the login, so a redirect at any other time
     * returns false.
     */
    private var redirectCheck: ((Uri) -> Boolean)? = null

    override fun onLoginStarted() {
        state.value = State.Loading
    }

    override fun openAuthorization(url: String, successExpression: (Uri) -> Boolean) {
        redirectCheck = successExpression
        state.value = State.OpenUrl(url)
    }

    /** True when the redirect finished the waiting login. */
    fun handleRedirect(uri: Uri): Boolean = redirectCheck?.invoke(uri) ?: false

    override fun onLoginSucceeded() {
        redirectCheck = null
        state.value = State.Success
    }

    override fun onLoginFailed(throwable: Throwable) {
        redirectCheck = null
        // IOException failures, such as timeouts, become NetworkIssue; every other failure becomes
        // Failure.
        state.value = if (throwable is IOException) State.NetworkIssue(throwable) else State.Failure(throwable)
    }

    sealed interface State {
        data object Loading : State
        data object Shown : State
        data class OpenUrl(val url: String) : State {
            /**
             * Declared in the body, so equals and hashCode ignore it. The screen can mark the URL
             * as opened on the same instance without changing what the state equals.
             */
            var handled: Boolean = false
        }
        data class NetworkIssue(val throwable: Throwable) : State
        data class Failure(val throwable: Throwable) : State
        data object Success : State
    }
}
