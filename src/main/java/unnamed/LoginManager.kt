/*
 * Session contract covering login state, tokens, ids and logout. The default initialize calls
 * automaticLogout whenever isLoggedIn is false at that moment, including a first start with no
 * session at all.
 */
package unnamed

import dk.torletro.auth.token.TokenHolder

interface LoginManager {
    fun isLoggedIn(): Boolean
    fun getAccessToken(typeless: Boolean): String
    fun getRefreshedAccessToken(): String
    fun getPersonaId(): String?
    fun getHouseholdId(): String?
    fun clearTokens()
    suspend fun loginWith(loginMethod: TokenProvider): Result<TokenHolder.Full>
    suspend fun logout()
    suspend fun automaticLogout()
    fun getDaysSinceLogin(): Int

    /**
     * Run once at app start: a session that ended while the app was not running (tokens gone)
     * still owes the automatic logout its handler.
     */
    suspend fun initialize() {
        if (!isLoggedIn()) {
            automaticLogout()
        }
    }
}
