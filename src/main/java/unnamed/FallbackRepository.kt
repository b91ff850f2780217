/*
 * Exposes the status both as a StateFlow and as a synchronous snapshot, with a suspending call to
 * fetch it anew; channels and tokens come back as Result.
 */
package unnamed

import kotlinx.coroutines.flow.StateFlow

/** Fallback mode's data: the status (polled while the app runs), the channels and a channel's token (FallbackRepositoryImpl). */
interface FallbackRepository {
    val statusFlow: StateFlow<FallbackStatus>

    fun getStatus(): FallbackStatus

    suspend fun forceFetchStatus(): FallbackStatus

    suspend fun getChannels(): Result<FallbackChannels>

    suspend fun getChannelToken(channelId: Int): Result<FallbackChannelToken>
}
