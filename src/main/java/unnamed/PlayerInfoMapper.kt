/*
 * Turns a trailer payload into the on-device player's playback information, tagging the stream URL
 * with this device's DRM client id and the media id.
 */
package unnamed

import dk.soltanex.common.drm.DrmClientRepository
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import dk.torletro.player.service.datasource.PlayApiDataSource

/** This device's player's information of a trailer: its URL, else the Play API's trailer stream of its media id. */
class PlayerInfoMapper(private val dataSource: PlayApiDataSource, private val drmClientRepository: DrmClientRepository) {
    suspend fun map(payload: StreamPayload): PlaybackInformation.Data {
        val service = payload.trailerUrlService
        // The data source is called only when the payload carries no URL; getOrThrow turns a
        // failed lookup into an exception out of map instead of a returned value.
        val url = payload.url ?: dataSource.getStreamUrl(service.mediaId, "trailer", false).getOrThrow().streamUrl
        return NativePlayerPlaybackInfo(
            CommonPlaybackInfo(url, MediaType.TRAILER, "", drmClientRepository.getDrmClientId(), assetId = service.mediaId, assetName = payload.title.orEmpty())
        )
    }
}
