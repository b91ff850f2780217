/*
 * Keeps login UI state in a state flow that starts as Nothing. Each contract callback overwrites
 * the value, and observers read it through the read-only view that getState returns.
 */
package unnamed

import dk.torletro.auth.login.exception.CodeExpiredException
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.LoginContract.LoginState

class CodeVerificationState : LoginContract {
  private val state = MutableStateFlow<LoginState>(LoginState.Nothing)
  private val publicState: StateFlow<LoginState> = state

  override fun showLoading() {
    state.value = LoginState.Loading
  }

  /**
   * Hiding the loader sets LoginSuccess, not a neutral state.
   */
  override fun hideLoading() {
    state.value = LoginState.LoginSuccess
  }

  /**
   * The checks run in order: an expired code first, then any IOException as a network issue, then
   * anything else as a failure carrying its message, which may be null.
   */
  override fun showError(throwable: Throwable) {
    if (throwable is CodeExpiredException) {
      state.value = LoginState.VerificationCodeExpired
    } else if (throwable is IOException) {
      state.value = LoginState.NetworkIssue
    } else {
      state.value = LoginState.LoginFailure(throwable.message)
    }
  }

  override fun getState(): StateFlow<LoginState> {
    return publicState
  }

  override fun showVerification(verificationCode: String, verificationUri: String, verificationUriComplete: String) {
    state.value = LoginState.VerificationCodeReceived(verificationCode, verificationUri, verificationUriComplete)
  }
}
