/*
 * Gives out the user's persona id and a random session id that stays fixed for the lifetime of
 * this instance.
 */
package unnamed

import java.util.UUID

/**
 * The logged-in user's id (the login's persona id) and the id of this app session, one per
 * process, while a user is logged in.
 */
class UserSessionProvider(private val loginManager: LoginManager) {
    private val sessionId = UUID.randomUUID().toString()

    fun getUserId(): String? = loginManager.getPersonaId()

    /**
     * Every logged-in call gets the same UUID; logging out only hides it, and logging back in
     * returns that same id again.
     */
    fun getSessionId(): String? = if (loginManager.isLoggedIn()) sessionId else null
}
