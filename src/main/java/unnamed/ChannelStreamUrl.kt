package unnamed

import dk.soltanex.streamurl.model.ScrubbingRule

/** One live channel's stream URL in the live TV list. */
data class ChannelStreamUrl(
    val channelId: String,
    val streamUrl: String,
    val token: String,
    val startOver: Boolean,
    val scrubRule: ScrubbingRule,
    val secondaryurls: List<String>?,
)
