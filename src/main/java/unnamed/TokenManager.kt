/*
 * Declares the session's token access: reading tokens and the last refresh time, replacing the
 * holder with a source label, and a suspending fetch that can force a refresh.
 */
package unnamed

import dk.torletro.auth.token.TokenHolder
import dk.torletro.auth.token.payload.AccessTokenPayload

/**
 * Holds the session's tokens (TokenManagerImpl) and refreshes them; used by LoginManagerImpl and
 * TokenInterceptor.
 */
interface TokenManager {
    fun logRefreshState()
    fun hasRefreshToken(): Boolean
    fun getAccessTokenPayload(): AccessTokenPayload?
    suspend fun getTokenHolder(forceRefresh: Boolean): TokenHolder
    fun updateToken(newHolder: TokenHolder, source: String)
    fun getLastRefreshTimestamp(): Long
}
