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

    /**
     * Refreshes from the network before returning; a failed fetch leaves the last emitted value,
     * null at first.
     */
    override suspend fun statusFlow(): StateFlow<UserInfo?> {
        getUserInfo().onSuccess { mutableStatus.value = it }
        return status
    }

    override fun getUserName(): String? {
        return getCachedUserInfo()?.userName
    }

    /**
     * Reads only what the last successful fetch stored under "USER_INFO"; never calls the network.
     */
    override fun getCachedUserInfo(): UserInfo? {
        return storage.get(UserInfo::class.java, "USER_INFO")
    }

    override fun hasNpvr(): Boolean {
        return getCachedUserInfo()?.hasNpvr() ?: false
    }

    /**
     * Null when nothing is cached or the channel is absent; false only for a listed,
     * non-streamable channel.
     */
    override fun isChannelStreamable(channelId: Int): Boolean? {
        return getCachedUserInfo()?.allowedChannels?.find { it.id == channelId }?.isStreamable
    }

    override suspend fun getUserInfo(): Result<UserInfo> = withContext(Dispatchers.IO){
        // Only success writes the cache and emits; failures leave both untouched.
        return@withContext dataSource.getUserData().onSuccess {
            storage.put("USER_INFO", it)
            mutableStatus.value = it
        }
    }
}
