/*
 * Wraps the login manager for coroutine callers: polling for login, plus the token and persona id
 * in the forms requests need.
 */
package unnamed

import kotlinx.coroutines.delay

/** The signed-in session: waits until a user is logged in. */
class UserSession(private val loginManager: LoginManager) {
    suspend fun awaitLogin() {
        // Polls every 200 ms instead of waiting on a callback; it returns at once when already
        // logged in and stops at delay if its coroutine is cancelled.
        while (!loginManager.isLoggedIn()) delay(200)
    }

    /** The access token as an Authorization header's value. */
    fun getAccessTokenForAuthHeader(): String = "Bearer " + loginManager.getAccessToken(false)

    /** The signed-in user's sign-on id (the access token's persona id), or null. */
    fun getUserId(): String? = loginManager.getPersonaId()
}
