/*
 * Suspending backend calls whose answers come wrapped in Result, so each caller unwraps a success
 * or a failure.
 */
package unnamed

/** The fallback backend: channels, a channel's token and the fallback status (FallbackDataSourceImpl). */
interface FallbackDataSource {
    suspend fun getChannelsList(): Result<FallbackChannels>

    suspend fun getChannelToken(id: Int): Result<FallbackChannelToken>

    suspend fun getStatus(): Result<FallbackStatus>
}
