package unnamed

import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.torletro.fallback.media.info.FallbackMediaAsset
import dk.torletro.player.service.domain.PlayApiException
import dk.torletro.player.service.repository.LiveTvMediaRepository
import dk.torletro.player.service.repository.PlayApiRepository
import dk.torletro.player.service.repository.StatusType

/**
 * Finds what the player needs to start an asset: the authorized stream URL, or the device or
 * stream limit status that stops it.
 */
class TnMediaInfoService(
    private val liveTvMediaRepository: LiveTvMediaRepository,
    private val playApiRepository: PlayApiRepository,
    private val playerSettings: PlayerSettings,
) {
    sealed class MediaInfo {
        class Playable(val assetId: String, val streamUrl: String, val isLive: Boolean, val sessionId: String?, val drmUrl: String? = null) : MediaInfo()

        class Refused(val status: DeviceStatus) : MediaInfo()
    }

    /** Tells the Play API that the session's playback stopped, which frees its stream. */
    suspend fun reportStop(sessionId: String, positionSeconds: Int) {
        playApiRepository.playbackStatus(sessionId, StatusType.STOP_PLAYBACK, positionSeconds)
    }

    /** [startOver]: a channel plays the program on air from its start (the Play API's start-over stream). */
    suspend fun load(asset: MediaAsset, startOver: Boolean = false): MediaInfo {
        // A fallback channel brings its own stream URL (fallback mode plays without the Play API).
        if (asset is FallbackMediaAsset) return MediaInfo.Playable(asset.assetId, asset.streamURL, true, null)
        if (asset is TorletroMediaAsset.LiveTv) {
            val channelId = asset.assetId
            if (playerSettings.isEnabled(CommonFeatureConfig.PlayApi)) {
                val (status, authorization) = liveTvMediaRepository.authorizeChannelPlayback(channelId)
                if (status !is DeviceStatus.Ok) {
                    return MediaInfo.Refused(status)
                }
                if (startOver) return startOver(channelId)
                liveTvMediaRepository.loadLiveTvMediaItems().getOrThrow()
                val stream = liveTvMediaRepository.getStreamUrlByChannelId(channelId)
                    ?: throw IllegalStateException("No stream URL for channel $channelId")
                return MediaInfo.Playable(channelId, stream.streamUrl, true, authorization?.reporting?.sessionId, authorization?.drm?.url)
            }
            val status = liveTvMediaRepository.handleDeviceManagement()
            if (status !is DeviceStatus.Ok) {
                return MediaInfo.Refused(status)
            }
            if (startOver) return startOver(channelId)
            liveTvMediaRepository.loadLiveTvMediaItems().getOrThrow()
            val stream = liveTvMediaRepository.getStreamUrlByChannelId(channelId)
                ?: throw IllegalStateException("No stream URL for channel $channelId")
            return MediaInfo.Playable(channelId, stream.streamUrl, true, null)
        }
        val type = when (asset) {
            is TorletroMediaAsset.Movie -> "movie"
            is TorletroMediaAsset.Episode -> "episode"
            is TorletroMediaAsset.Archive -> "archive"
            is TorletroMediaAsset.Recorded -> "npvr"
            else -> throw IllegalArgumentException("Unsupported asset ${asset.assetId}")
        }
        return try {
            val stream = playApiRepository.getAuthorizedStreamUrl(asset.assetId, type)
            MediaInfo.Playable(asset.assetId, stream.url, false, stream.sessionId, stream.drmUrl)
        } catch (e: PlayApiException) {
            MediaInfo.Refused(DeviceStatus.GenericError(e.playApiError.errorMessage))
        }
    }

    private suspend fun startOver(channelId: String): MediaInfo = try {
        val stream = playApiRepository.getAuthorizedStreamUrl(channelId, "startover")
        MediaInfo.Playable(channelId, stream.url, false, stream.sessionId, stream.drmUrl)
    } catch (e: PlayApiException) {
        MediaInfo.Refused(DeviceStatus.GenericError(e.playApiError.errorMessage))
    }
}
