/*
 * Declares conversions from the fallback data-source API models into domain values: status and
 * channel lists from two API response shapes, plus a channel token, each produced by its own
 * method.
 */
package unnamed

import dk.torletro.fallback.data.datasource.model.ChannelsApiModel
import dk.torletro.fallback.data.datasource.model.ChannelsTokenApiModel
import dk.torletro.fallback.data.datasource.model.PlayApiChannelsApiModel
import dk.torletro.fallback.data.datasource.model.PlayApiStatusApiModel
import dk.torletro.fallback.data.datasource.model.StatusApiModel

internal interface ApiModelMapper {
    fun mapStatus(statusApiModel: StatusApiModel): Status
    fun mapChannels(allChannelsApiModel: ChannelsApiModel): List<Channel>
    fun mapChannelsToken(channelsTokenApiModel: ChannelsTokenApiModel): ChannelsToken
    fun mapPlayStatus(playApiStatusApiModel: PlayApiStatusApiModel): Status
    fun mapPlayChannels(playChannelsApiModel: PlayApiChannelsApiModel): List<Channel>
}
