/*
 * Fetches user info on the IO dispatcher, saves each success under one storage key and pushes it
 * to a StateFlow. The read methods all go to storage rather than the flow, so they see only what a
 * successful fetch has stored. A failed fetch leaves both storage and the flow unchanged.
 */
package dk.torletro.userInfo.domain

import dk.torletro.userInfo.data.datasource.UserInfoDataSource
import dk.torletro.userInfo.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import unnamed.Storage
import unnamed.UserInfoRepository

class UserInfoRepositoryImpl(
    private val storage: Storage,
    private val dataSource: UserInfoDataSource,
) : UserInfoRepository {

    private val mutableStatus = MutableStateFlow<UserInfo?>(null)
    private val status = mutableStatus as StateFlow<UserInfo?>

    override suspend fun observeUserInfo(): StateFlow<UserInfo?> {
        // Waits for one fetch before returning the flow, which stays null if no fetch has
        // succeeded yet.
        fetchUserInfo().onSuccess { mutableStatus.value = it }
        return status
    }

    fun getUserName(): String? {
        return getUserInfo()?.userName
    }

    override fun getUserInfo(): UserInfo? {
        return storage.get(UserInfo::class.java, "USER_INFO")
    }

    fun hasNpvr(): Boolean {
        return getUserInfo()?.hasNpvr() ?: false
    }

    override fun isEnabled(channelId: Int): Boolean? {
        // Null when no user is stored or the channel id is not in the allowed list, which is
        // distinct from false.
        return getUserInfo()?.allowedChannels?.find { it.id == channelId }?.isStreamable
    }

    /** Logged in as far as the user info goes: a fetched user is stored. */
    override fun isLoggedIn(): Boolean = getUserInfo() != null

    override fun getUserId(): String? = getUserInfo()?.personId?.toString()

    override suspend fun refresh() {
        fetchUserInfo()
    }

    override suspend fun fetchUserInfo(): Result<UserInfo> = withContext(Dispatchers.IO){
        return@withContext dataSource.getUserData().onSuccess {
            storage.put("USER_INFO", it)
            mutableStatus.value = it
        }
    }
}
