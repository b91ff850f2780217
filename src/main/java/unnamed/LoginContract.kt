/*
 * Defines a login view that reports its progress as a StateFlow of LoginState and accepts
 * verification, error and loading commands.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

interface LoginContract : LoginListener {

    fun getState(): StateFlow<LoginState>

    fun showVerification(
        verificationCode: String,
        verificationUri: String,
        verificationUriComplete: String,
    )

    fun showError(throwable: Throwable)

    fun showLoading()

    fun hideLoading()

    sealed interface LoginState {
        data object Nothing : LoginState
        data object Loading : LoginState
        data object NetworkIssue : LoginState
        data object VerificationCodeExpired : LoginState
        // Holds the same three strings that showVerification takes.
        data class VerificationCodeReceived(
            val verificationCode: String,
            val verificationUri: String,
            val verificationUriComplete: String
        ) : LoginState

        // The message defaults to null when no text is given.
        data class LoginFailure(val message: String? = null) : LoginState
        data object LoginSuccess : LoginState
    }
}
