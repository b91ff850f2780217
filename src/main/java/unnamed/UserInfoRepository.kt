package unnamed

import dk.torletro.userInfo.model.UserInfo

interface UserInfoRepository {
    fun isLoggedIn(): Boolean
    fun getUserInfo(): UserInfo?
    fun getUserId(): String?
    suspend fun fetchUserInfo(): Result<UserInfo>
    suspend fun refresh()
    fun isEnabled(id: Int): Boolean?
}
