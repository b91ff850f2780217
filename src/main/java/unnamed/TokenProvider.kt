/*
 * Declares a suspending token fetch that returns a Result, alongside the current token state.
 */
package unnamed

import dk.torletro.auth.token.TokenHolder

public interface TokenProvider {
    public suspend fun fetchToken(): Result<TokenHolder.Full>
    public val state: TokenState
}
