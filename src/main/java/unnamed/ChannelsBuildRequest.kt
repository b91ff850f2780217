package unnamed

/** A request of FetchFallbackChannels.build. */
sealed interface ChannelsBuildRequest
