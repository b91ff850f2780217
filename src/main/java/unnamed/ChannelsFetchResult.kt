/*
 * Models the two states of a fallback channel fetch; Success pairs the fetched channels with this
 * device's DRM registration status.
 */
package unnamed

import dk.soltanex.common.drm.DeviceStatus

/** What FetchFallbackChannels emits: Loading first, then the channels with this device's registration. */
sealed class ChannelsFetchResult {
    object Loading : ChannelsFetchResult()

    data class Success(val channels: List<FallbackChannels.Channel>, val deviceStatus: DeviceStatus) : ChannelsFetchResult()
}
