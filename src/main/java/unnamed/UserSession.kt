package unnamed

import kotlinx.coroutines.delay

/** The signed-in session: waits until a user is logged in. */
class UserSession(private val loginManager: LoginManager) {
    suspend fun awaitLogin() {
        while (!loginManager.isLoggedIn()) delay(200)
    }
}
