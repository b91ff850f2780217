/*
 * Suspends until fallback mode's channel list arrives, with any failure wrapped in Result.
 */
package unnamed

/** Fetches fallback mode's channel list (FetchFallbackChannels' source). */
fun interface ChannelsFetcher {
    suspend fun fetchChannels(): Result<FallbackChannels>
}
