package unnamed

/** The one request FetchFallbackChannels.build takes: fetch the channel list. */
object BuildInput : ChannelsBuildRequest
