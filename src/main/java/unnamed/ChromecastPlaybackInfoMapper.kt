package unnamed

import dk.soltanex.common.drm.DrmClientRepository
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo

class ChromecastPlaybackInfoMapper(
  private val configProvider: ChromecastConfigSource,
  private val drmClientRepository: DrmClientRepository
) : PlaybackInfoMapper<ChromeCastPlayerPlaybackInfo>() {

  /**
   * Trailer-only mapping: a missing title becomes "Trailer", and a missing backdrop becomes an
   * empty string.
   */
  override fun map(from: TrailerInfo): ChromeCastPlayerPlaybackInfo {
    val streamUrl = from.streamUrl
    // The DRM client id is fetched on every map call.
    val commonInfo = CommonPlaybackInfo(
      streamUrl.assetId,
      MediaType.TRAILER,
      "",
      drmClientRepository.getDrmClientId(),
      streamUrl = streamUrl.url,
      title = from.title ?: "Trailer"
    )

    val chromeCastPlaybackInfo = ChromeCastPlaybackInfo(
      commonInfo.assetId,
      "",
      from.backdrop ?: "",
      0L,
      "Trailer",
      "",
      assetType = commonInfo.assetType,
      platformId = toChromecastPlayType(commonInfo.assetType),
      chromeCastConfigInfo = toChromeCastConfigInfo(configProvider)
    )

    return ChromeCastPlayerPlaybackInfo(
      playerPlaybackInfo = commonInfo,
      chromeCastPlaybackInfo = chromeCastPlaybackInfo
    )
  }
}
