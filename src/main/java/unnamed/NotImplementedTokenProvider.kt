package unnamed

import dk.torletro.auth.login.exception.LoginFailedException
import dk.torletro.auth.token.TokenHolder

class NotImplementedTokenProvider : TokenProvider {
    override val state: TokenState = object : TokenState {}
    /**
     * Always fails with LoginFailedException. Each instance has its own empty token state.
     */
    override suspend fun fetchToken(): Result<TokenHolder.Full> = Result.failure(LoginFailedException(message = "Not Implemented!"))
}
