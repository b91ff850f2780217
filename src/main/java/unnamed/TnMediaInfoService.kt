/*
 * Turns a media asset into what the player starts with: Playable, with the URL and any session and
 * DRM URL, or Refused with the blocking device status. Every failure other than a Play API refusal
 * is thrown. load branches on the asset's class, and for a live channel again on the PlayApi flag.
 * The websocket path keeps its accepted stream in websocketStream until reportWebsocketStop; Play
 * API sessions end through reportStop.
 */
package unnamed

import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.media.info.EitherMediaAsset.StreamMediaAsset
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.soltanex.media.info.PlaybackInformationRepo
import dk.soltanex.streamurl.model.ScrubbingRule
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import dk.torletro.fallback.media.info.FallbackMediaAsset
import dk.torletro.player.service.domain.PlayApiException
import dk.torletro.player.service.repository.LiveTvMediaRepository
import dk.torletro.player.service.repository.StatusType
import dk.torletro.concurrency.usecase.StreamsStopAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds what the player needs to start an asset: the authorized stream URL, or the device or
 * stream limit status that stops it. A channel's stream is its stream URL list's (reported to the
 * stream log); any other asset's stream, and a channel's start-over stream, is asked by the
 * asset's type through [PlaybackInformationRepo], with the asset's model ([AssetRepository]);
 * a trailer's is its own.
 */
class TnMediaInfoService(
    private val liveTvMediaRepository: LiveTvMediaRepository,
    private val playbackInformationRepo: PlaybackInformationRepo,
    private val assetRepository: AssetRepository,
    private val playerSettings: PlayerSettings,
    private val playbackRepository: PlaybackRepository? = null,
    private val device: MediaSessionHolder? = null,
) {
    sealed class MediaInfo {
        /** [seekable]: the stream's scrubbing rule lets the user seek. */
        class Playable(val assetId: String, val streamUrl: String, val isLive: Boolean, val sessionId: String?, val drmUrl: String? = null, val seekable: Boolean = true) : MediaInfo()

        class Refused(val status: DeviceStatus) : MediaInfo()
    }

    /** Tells the Play API that the session's playback stopped, which frees its stream. */
    suspend fun reportStop(sessionId: String, positionSeconds: Int) {
        // sessionId is the one carried by a Playable from the Play API.
        playbackInformationRepo.playApiRepository.playbackStatus(sessionId, StatusType.STOP_PLAYBACK, positionSeconds)
    }

    /** The stream that the websocket let start ([checkStreamLimit]), freed when its playback stops. */
    private var websocketStream: PlaybackRepository.PlaybackParams? = null

    /**
     * Without the Play API the household's stream limit is checked over the stream-limit
     * websocket: a start event for the stream, which the backend refuses over the limit.
     */
    private suspend fun checkStreamLimit(channelId: String): DeviceStatus {
        // Without a playback repository no limit is checked and the stream is allowed.
        val repository = playbackRepository ?: return DeviceStatus.Ok()
        // The channel id serves as asset id and, parsed to Int, as channel id (0 when not
        // numeric). Device id, platform and application are empty without a device.
        val params = PlaybackRepository.PlaybackParams(
            channelId, "livetv", channelId.toIntOrNull() ?: 0, device?.getUniqueId().orEmpty(), device?.getPlatform().orEmpty(), device?.getPlatform().orEmpty(),
        )
        // blockingGet blocks its thread, so it runs on Dispatchers.IO. The use case's result must
        // be a ConcurrencyStreamService, or the cast throws.
        val answer = withContext(Dispatchers.IO) {
            (repository.useCase.invoke() as ConcurrencyStreamService).fetchStreamUrl(
                params.assetId, params.streamType, params.channelId, params.deviceId, params.platform, params.application
            ).blockingGet()
        }
        // A refused start leaves websocketStream as it was.
        if (!answer.success) return DeviceStatus.GenericError(answer.errorMessage.orEmpty())
        websocketStream = params
        return DeviceStatus.Ok()
    }

    /** Frees the stream that the websocket let start, if one did. */
    suspend fun reportWebsocketStop() {
        // The field is cleared before the network call, so a repeated call returns at once.
        val params = websocketStream ?: return
        websocketStream = null
        // Without a playback repository no stop is sent, yet the field stays cleared.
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
        // A trailer plays its own stream URL (else the Play API's trailer stream).
        if (asset is StreamMediaAsset) {
            // The data is cast to NativePlayerPlaybackInfo because the Native player was asked
            // for. A trailer is never live and has no session.
            val info = (playbackInformationRepo.playbackInformation(asset, PlayerType.Native).data as NativePlayerPlaybackInfo).commonPlaybackInfo
            return MediaInfo.Playable(asset.assetId, info.streamUrl, false, null)
        }
        if (asset is TorletroMediaAsset.LiveTv) {
            val channelId = asset.assetId
            if (playerSettings.isEnabled(CommonFeatureConfig.PlayApi)) {
                val (status, authorization) = liveTvMediaRepository.authorizeChannelPlayback(channelId)
                // A refused authorization returns before any stream list is loaded.
                if (status !is DeviceStatus.Ok) {
                    return MediaInfo.Refused(status)
                }
                // Start-over needs no live URL, so it leaves before the list loads and skips the
                // live stream log.
                if (startOver) return startOver(channelId)
                // A failed list fetch is rethrown here, and a channel missing from the list throws
                // IllegalStateException.
                liveTvMediaRepository.loadLiveTvMediaItems().getOrThrow()
                val stream = liveTvMediaRepository.getStreamUrlByChannelId(channelId)
                    ?: throw IllegalStateException("No stream URL for channel $channelId")
                playbackInformationRepo.reportToStreamLog(channelId, StreamAssetType.Live)
                // The session id and DRM URL are null when the authorization lacks them.
                return MediaInfo.Playable(channelId, stream.streamUrl, true, authorization?.reporting?.sessionId, authorization?.drm?.url)
            }
            // The list's fetch registers the device first; its status is then the one asked.
            val items = liveTvMediaRepository.loadLiveTvMediaItems()
            val status = liveTvMediaRepository.handleDeviceManagement()
            if (status !is DeviceStatus.Ok) {
                return MediaInfo.Refused(status)
            }
            // A failed list fetch is rethrown only now, after a device refusal has had its chance
            // to return Refused.
            items.getOrThrow()
            val stream = liveTvMediaRepository.getStreamUrlByChannelId(channelId)
                ?: throw IllegalStateException("No stream URL for channel $channelId")
            // The URL is looked up first, so a channel without one throws before any start event
            // reaches the websocket.
            val streams = checkStreamLimit(channelId)
            if (streams !is DeviceStatus.Ok) {
                return MediaInfo.Refused(streams)
            }
            // Unlike the Play API path, start-over here comes after device management, a found
            // live URL and the stream-limit check.
            if (startOver) return startOver(channelId)
            playbackInformationRepo.reportToStreamLog(channelId, StreamAssetType.Live)
            return MediaInfo.Playable(channelId, stream.streamUrl, true, null)
        }
        // Each remaining asset class maps to the AssetType its model is fetched under, e.g.
        // Archive to PROGRAM_ASSET; any other class throws IllegalArgumentException.
        val type = when (asset) {
            is TorletroMediaAsset.Movie -> AssetType.SUBSCRIPTION_MOVIE_ASSET
            is TorletroMediaAsset.Episode -> AssetType.EPISODE_ASSET
            is TorletroMediaAsset.Archive -> AssetType.PROGRAM_ASSET
            is TorletroMediaAsset.Recorded -> AssetType.RECORDING_PROGRAM_ASSET
            else -> throw IllegalArgumentException("Unsupported asset ${asset.assetId}")
        }
        // The when above passes only TorletroMediaAsset subclasses, so this cast holds.
        return play(asset as TorletroMediaAsset, type)
    }

    /** A channel's start-over stream: the program on air, from its start. */
    private suspend fun startOver(channelId: String): MediaInfo =
        play(TorletroMediaAsset.LiveTv(channelId, isAvailable = true), AssetType.LIVE_PROGRAM_ASSET)

    /** The asset's authorized stream, asked by its type with its model (the details of [type]). */
    private suspend fun play(asset: TorletroMediaAsset, type: AssetType): MediaInfo = try {
        // A failed model fetch is rethrown by getOrThrow and doesn't become Refused.
        val model = withContext(Dispatchers.IO) { assetRepository.getLighterAsset(asset.assetId, type).getOrThrow() }
        val information = playbackInformationRepo.handlePlayStreamUrl(asset, model, PlayerType.Native)
        val info = (information.data as NativePlayerPlaybackInfo).commonPlaybackInfo
        val seekable = playbackInformationRepo.scrubbingRule(model.id) != ScrubbingRule.NONE
        // The stream is reported as not live, even for a channel's start-over stream.
        MediaInfo.Playable(asset.assetId, info.streamUrl, false, info.sessionId, info.drmServerUrl, seekable)
    } catch (e: PlayApiException) {
        // Only a PlayApiException becomes Refused, as a GenericError with its message.
        MediaInfo.Refused(DeviceStatus.GenericError(e.playApiError.errorMessage))
    }
}
