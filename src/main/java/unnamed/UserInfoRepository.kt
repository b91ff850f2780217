package unnamed

import dk.torletro.userInfo.model.UserInfo
import kotlinx.coroutines.flow.StateFlow

interface UserInfoRepository {
    fun isLoggedIn(): Boolean
    fun getUserInfo(): UserInfo?
    fun getUserId(): String?
    suspend fun fetchUserInfo(): Result<UserInfo>
    suspend fun refresh()
    fun isEnabled(id: Int): Boolean?

    /** The user info as it is fetched again; null until a fetch succeeds (UserInfoChangeObserver). */
    suspend fun observeUserInfo(): StateFlow<UserInfo?>
}
