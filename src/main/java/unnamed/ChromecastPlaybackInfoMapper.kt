/*
 * Builds the Chromecast playback info for a trailer. It first makes common info from the trailer's
 * stream URL, title and the DRM client id. It then derives the cast-specific info from that common
 * info and the cast config source, and returns both wrapped together.
 */
package unnamed

import dk.soltanex.common.drm.DrmClientRepository
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo

class ChromecastPlaybackInfoMapper(
  private val configProvider: ChromecastConfigSource,
  private val drmClientRepository: DrmClientRepository
) : PlaybackDataMapper<TrailerInfo, ChromeCastPlayerPlaybackInfo> {

  override fun map(from: TrailerInfo): ChromeCastPlayerPlaybackInfo {
    val streamUrl = from.streamUrl
    // The asset name falls back to "Trailer" when the trailer has no title.
    val commonInfo = CommonPlaybackInfo(
      streamUrl.url,
      MediaType.TRAILER,
      "",
      drmClientRepository.getDrmClientId(),
      assetId = streamUrl.assetId,
      assetName = from.title ?: "Trailer"
    )

    // A missing backdrop becomes an empty string; the service name and the play type both come
    // from the common info's asset type.
    val chromeCastPlaybackInfo = ChromeCastPlaybackInfo(
      commonInfo.streamUrl,
      "",
      from.backdrop ?: "",
      0L,
      "Trailer",
      "",
      serviceName = commonInfo.assetType,
      playType = toChromecastPlayType(commonInfo.assetType),
      configInfo = toChromeCastConfigInfo(configProvider)
    )

    return ChromeCastPlayerPlaybackInfo(
      commonPlaybackInfo = commonInfo,
      chromeCastPlaybackInfo = chromeCastPlaybackInfo
    )
  }
}
