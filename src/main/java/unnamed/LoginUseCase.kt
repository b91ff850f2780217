/*
 * Passes the token provider straight to LoginManager.loginWith and returns its Result unchanged.
 */
package unnamed

import dk.torletro.auth.token.TokenHolder

/**
 * Logs in with the given method through the LoginManager, which stores the tokens.
 */
class LoginUseCase(private val loginManager: LoginManager) {
    suspend fun login(provider: TokenProvider): Result<TokenHolder.Full> = loginManager.loginWith(provider)
}
