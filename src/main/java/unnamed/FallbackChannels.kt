/*
 * Plain value types for fallback mode: a list of channels, each with an id, a name, two logo
 * strings and a stream URL, and one channel's playback token with its DRM server data.
 */
package unnamed

/** The channels that fallback mode plays, in the backend's order. */
data class FallbackChannels(val channels: List<Channel>) {
    data class Channel(
        val id: Int,
        val name: String,
        val logoSmall: String,
        val logoLarge: String,
        val streamUrl: String,
    )
}

/** A fallback channel's playback token and DRM licence server. */
data class FallbackChannelToken(
    val token: String,
    val vuid: String,
    val drmServerUrl: String,
    val drmServerType: String,
)
