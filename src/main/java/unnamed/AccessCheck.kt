/*
 * The login state is read on every access to isAllowed, so the answer is never cached.
 */
package unnamed

/**
 * Whether the player may open at all: only for a logged-in user.
 */
class AccessCheck(private val loginManager: LoginManager) {
    val isAllowed: Boolean
        get() = loginManager.isLoggedIn()
}
