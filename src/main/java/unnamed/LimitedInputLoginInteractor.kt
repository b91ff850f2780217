/*
 * Turns the login executor's calls into a single StateFlow of LoginState. Every call overwrites
 * the value, so collectors see only the latest step. Setting a value equal to the current one
 * emits nothing new.
 */
package unnamed

import dk.torletro.auth.login.exception.CodeExpiredException
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.LoginContract.LoginState

/**
 * State of the limited-input (device code) login screen, fed by LimitedInputLoginExecutor: the code
 * to enter or scan, then success, an expired code, a network issue or a failure.
 */
class LimitedInputLoginInteractor : LoginContract {

    /**
     * Starts at Nothing until the executor's first call.
     */
    private val state = MutableStateFlow<LoginState>(LoginState.Nothing)

    override fun getState(): StateFlow<LoginState> = state.asStateFlow()

    override fun showVerification(verificationCode: String, verificationUri: String, verificationUriComplete: String) {
        state.value = LoginState.VerificationCodeReceived(verificationCode, verificationUri, verificationUriComplete)
    }

    /**
     * The first matching branch wins, so CodeExpiredException is checked before IOException; any
     * other error carries its message, which may be null.
     */
    override fun showError(throwable: Throwable) {
        state.value = when (throwable) {
            is CodeExpiredException -> LoginState.VerificationCodeExpired
            is IOException -> LoginState.NetworkIssue
            else -> LoginState.LoginFailure(throwable.message)
        }
    }

    override fun showLoading() {
        state.value = LoginState.Loading
    }

    /** The executor hides the loading only once the tokens are there. */
    override fun hideLoading() {
        state.value = LoginState.LoginSuccess
    }
}
