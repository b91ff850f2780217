package unnamed

/** The live TV stream URL list with the token it was issued with and its lifetime. */
data class LiveTvMediaItems(
    val token: String,
    val expirySeconds: Long,
    val items: List<ChannelStreamUrl>,
)
