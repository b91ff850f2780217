package unnamed

import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.torletro.fallback.media.info.FallbackMediaAsset
import dk.torletro.player.service.domain.PlayApiException
import dk.torletro.player.service.repository.LiveTvMediaRepository
import dk.torletro.player.service.repository.PlayApiRepository
import dk.torletro.player.service.repository.StatusType
import dk.torletro.concurrency.usecase.StreamsStopAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds what the player needs to start an asset: the authorized stream URL, or the device or
 * stream limit status that stops it.
 */
class TnMediaInfoService(
    private val liveTvMediaRepository: LiveTvMediaRepository,
    private val playApiRepository: PlayApiRepository,
    private val playerSettings: PlayerSettings,
    private val playbackRepository: PlaybackRepository? = null,
    private val device: MediaSessionHolder? = null,
) {
    sealed class MediaInfo {
        class Playable(val assetId: String, val streamUrl: String, val isLive: Boolean, val sessionId: String?, val drmUrl: String? = null) : MediaInfo()

        class Refused(val status: DeviceStatus) : MediaInfo()
    }

    /** Tells the Play API that the session's playback stopped, which frees its stream. */
    suspend fun reportStop(sessionId: String, positionSeconds: Int) {
        playApiRepository.playbackStatus(sessionId, StatusType.STOP_PLAYBACK, positionSeconds)
    }

    /** The stream that the websocket let start ([checkStreamLimit]), freed when its playback stops. */
    private var websocketStream: PlaybackRepository.PlaybackParams? = null

    /**
     * Without the Play API the household's stream limit is checked over the stream-limit
     * websocket: a start event for the stream, which the backend refuses over the limit.
     */
    private suspend fun checkStreamLimit(channelId: String): DeviceStatus {
        val repository = playbackRepository ?: return DeviceStatus.Ok()
        val params = PlaybackRepository.PlaybackParams(
            channelId, "livetv", channelId.toIntOrNull() ?: 0, device?.getUniqueId().orEmpty(), device?.getPlatform().orEmpty(), device?.getPlatform().orEmpty(),
        )
        val answer = withContext(Dispatchers.IO) {
            (repository.useCase.invoke() as ConcurrencyStreamService).fetchStreamUrl(
                params.assetId, params.streamType, params.channelId, params.deviceId, params.platform, params.application
            ).blockingGet()
        }
        if (!answer.success) return DeviceStatus.GenericError(answer.errorMessage.orEmpty())
        websocketStream = params
        return DeviceStatus.Ok()
    }

    /** Frees the stream that the websocket let start, if one did. */
    suspend fun reportWebsocketStop() {
        val params = websocketStream ?: return
        websocketStream = null
        val session = playbackRepository?.let { StreamsStopAction(it.useCase.factory) }
        withContext(Dispatchers.IO) {
            // The session sends the stop of the stream it started, then closes the connection.
            (session?.invoke() as? ConcurrencyStreamService)?.keepAlive()?.blockingAwait()
        }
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
            // The list's fetch registers the device first; its status is then the one asked.
            val items = liveTvMediaRepository.loadLiveTvMediaItems()
            val status = liveTvMediaRepository.handleDeviceManagement()
            if (status !is DeviceStatus.Ok) {
                return MediaInfo.Refused(status)
            }
            items.getOrThrow()
            val stream = liveTvMediaRepository.getStreamUrlByChannelId(channelId)
                ?: throw IllegalStateException("No stream URL for channel $channelId")
            val streams = checkStreamLimit(channelId)
            if (streams !is DeviceStatus.Ok) {
                return MediaInfo.Refused(streams)
            }
            if (startOver) return startOver(channelId)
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
