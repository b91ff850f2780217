/*
 * Turns the API models of both fallback backends, the fallback service and the Play API, into the
 * same FallbackChannels, FallbackChannelToken and FallbackStatus models.
 */
package unnamed

import dk.torletro.fallback.data.datasource.model.ChannelsApiModel
import dk.torletro.fallback.data.datasource.model.ChannelsTokenApiModel
import dk.torletro.fallback.data.datasource.model.PlayApiChannelsApiModel
import dk.torletro.fallback.data.datasource.model.PlayApiStatusApiModel
import dk.torletro.fallback.data.datasource.model.StatusApiModel

/** Maps the fallback backend's answers (fallback service or Play API) to the app's fallback models. */
class ChannelMapper {
    /**
     * A missing channel list gives no channels and a missing name an empty one; logos and the
     * stream are taken as given.
     */
    fun mapChannels(model: ChannelsApiModel): FallbackChannels =
        FallbackChannels(model.channels.orEmpty().map {
            FallbackChannels.Channel(it.id, it.name.orEmpty(), it.logos.small, it.logos.large, it.streams.dash)
        })

    /**
     * Channels with ids "7" and "x" give one channel, with id 7.
     */
    fun mapPlayApiChannels(model: PlayApiChannelsApiModel): FallbackChannels =
        FallbackChannels(model.channels.orEmpty().mapNotNull { c ->
            // A channel whose id is not a number can't be asked for its token; it is left out.
            c.id.toIntOrNull()?.let { FallbackChannels.Channel(it, c.name.orEmpty(), c.logos.small, c.logos.large, c.streamUrl) }
        })

    fun mapChannelToken(model: ChannelsTokenApiModel): FallbackChannelToken =
        FallbackChannelToken(model.token, model.vuid, model.widevineUrl, model.widevineDrmServerType)

    /** The phone app reads the android_mobile flag. */
    fun mapStatus(model: StatusApiModel): FallbackStatus =
        FallbackStatus(model.fallback?.androidMobile == true, model.header, model.message)

    /**
     * As in mapStatus, a missing fallback block or android_mobile flag gives false.
     */
    fun mapPlayApiStatus(model: PlayApiStatusApiModel): FallbackStatus =
        FallbackStatus(model.fallback?.androidMobile == true, model.header, model.message)
}
