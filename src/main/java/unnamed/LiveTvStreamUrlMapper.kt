/*
 * Builds one channel's stream URL entry from the API model; the DRM client id fills in for a
 * missing token, start-over is off and secondary URLs are null.
 */
package unnamed

import dk.soltanex.streamurl.api.data.StreamUrlApiModel

/** Maps one channel of the ODP live stream URL list. */
object LiveTvStreamUrlMapper {
    fun map(model: StreamUrlApiModel, channelId: String, drmClientId: String): ChannelStreamUrl =
        ChannelStreamUrl(
            channelId = channelId,
            streamUrl = model.secureUrl,
            token = model.token ?: drmClientId,
            startOver = false,
            scrubRule = model.scrubbing.rule,
            secondaryurls = null,
        )
}
