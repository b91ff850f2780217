/*
 * Returns the logged-in user's name. The login check and the lookup run on the IO dispatcher. The
 * result is null when logged out, when no info exists, or when the lookup throws.
 */
package dk.torletro.app.features

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.LoginManager
import unnamed.UserInfoRepository
import unnamed.UserProvider

public class PelriVanUserProvider(
    val authService: LoginManager,
    val userInfoSource: UserInfoRepository,
) : UserProvider {

    override suspend fun getUserName(): String? = withContext(Dispatchers.IO) {
        if (authService.isLoggedIn()) {
            try {
                userInfoSource.getUserInfo()?.userName
            } catch (ignoredException: Exception) {
                null
            }
        } else {
            null
        }
    }
}
