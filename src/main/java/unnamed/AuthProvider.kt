/*
 * Reads the user from the repository on every access; nothing is cached.
 */
package unnamed

import dk.torletro.userInfo.model.UserInfo

/** The older screens' signed-in user: the user info's, null when no one is signed in. */
class AuthProvider(private val userInfo: UserInfoRepository) {
    val user: UserInfo?
        get() = userInfo.getUserInfo()
}
