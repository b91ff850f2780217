/*
 * Switches the player to the stream described by a new playback info and is meant to run as a
 * Runnable. It stores the info on the controller and notifies the controller's state listener. It
 * then reports a stop for the old stream, clears the player and sets up the status session, a
 * Widevine DRM session manager and the new media source before starting playback. Afterwards it
 * relaunches the progress, still-playing and track info coroutines and, for live TV, reports the
 * program window. The controller, its core and the core's tools are shared state that the steps
 * read and write in this order.
 */
package dk.torletro.mediaplayer.exoplayer

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.torletro.mediaplayer.exoplayer.utils.ExoPlayerTools
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import dk.torletro.player.service.repository.StatusType
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import unnamed.DispatcherHolder
import unnamed.ExoPlayerMobileWrapper
import unnamed.Logger
import unnamed.PlayerState
import unnamed.ScopeHolder
import unnamed.StatusReportCallback
import unnamed.launchCoroutine

class PlaybackInfoUpdater(
    private val playerWrapper: ExoPlayerMobileWrapper,
    private val playbackInfo: NativePlayerPlaybackInfo
) : Runnable {

    override fun run() {
        val controller = playerWrapper.controller
        // The controller's info is replaced first, so the listener and every later read of
        // controller.playbackInfo see the new stream; the start and end dates copied here may
        // still be null.
        controller.playbackInfo = playbackInfo
        controller.startTime = playbackInfo.commonPlaybackInfo.startDate
        controller.endTime = controller.playbackInfo.commonPlaybackInfo.endDate
        val listener = controller.stateListener
        if (listener != null) {
            val info = controller.playbackInfo
            listener.invoke(PlayerState.PlaybackInfoLoaded(info, info.commonPlaybackInfo.autoStart))
        }
        val newPlaybackInfo = controller.playbackInfo

        // Reset the player before loading the new stream
        val core = controller.core
        val tools = core.exoPlayerTools
        val player = core.player
        // The stop status is sent before stopPlayback and before tools.sessionId is replaced, so
        // it carries the old stream's current position and the previous session id.
        tools.reportPlayStatus(StatusType.STOP_PLAYBACK, player.currentPosition, StatusReportCallback(4))
        core.stopPlayback(false)
        // The error count and latest error text start over for the new session.
        core.errorsLogger.resetLatestPlayerError()
        player.clearMediaItems()
        core.liveItemIndex = -1
        core.playbackInfo = newPlaybackInfo

        val playSessionId = core.playbackInfo.commonPlaybackInfo.sessionId
        // statusInterval is in seconds, so 30 becomes 30000 ms below; when it is null,
        // statusIntervalMs keeps its previous value, and that value also drives the still-playing
        // job.
        val statusInterval = core.playbackInfo.commonPlaybackInfo.statusInterval?.toLong()
        tools.sessionId = playSessionId
        if (statusInterval != null) {
            tools.statusIntervalMs = TimeUnit.SECONDS.toMillis(statusInterval)
        }
        Logger.info("New Playback Session, playSessionId: ${tools.sessionId}, statusInterval: $statusInterval")

        val playbackLicenseUrl = core.playbackInfo.commonPlaybackInfo.drmServerUrl
        val dataSourceFactory = core.httpDataSourceFactory
        val uuid = C.WIDEVINE_UUID
        val featureConfig = tools.featureConfig
        featureConfig.read(CommonFeatureConfig.TestLicenseServer)
        val playApiEnabled = featureConfig.isEnabled(CommonFeatureConfig.PlayApi)
        // Dynamic headers follow the same PlayApi flag that chooses between drmServerUrl and the
        // fixed license URL.
        tools.useDynamicHeaders = playApiEnabled
        // The license URL from the playback info is only used when the play API is enabled
        val licenseUrl = if (!playApiEnabled) "https://drm.example/widevine/license.proxy" else playbackLicenseUrl
        Logger.debug("LicenseUrl: $licenseUrl, playApiEnabled: $playApiEnabled")
        // The framework DRM instance is created once and kept on tools for later streams; if
        // Widevine is unsupported, the error is logged and core.drmSessionManager is set to null.
        if (tools.mediaDrm == null) {
            try {
                tools.mediaDrm = FrameworkMediaDrm.newInstance(uuid)
            } catch (e: UnsupportedDrmException) {
                Logger.error(IllegalStateException("Cannot instantiate DRM framework: $e"))
            }
        }
        val manager = if (tools.mediaDrm != null) {
            // The true argument makes HttpMediaDrmCallback always use licenseUrl, even when a key
            // request names its own URL; the callback is wrapped together with tools, which holds
            // the useDynamicHeaders flag set above.
            val callback = HttpMediaDrmCallback(licenseUrl, true, dataSourceFactory)
            val drmCallback = ExoPlayerTools.DynamicHeaderDrmCallback(callback, tools)
            // The load error policy gets a minimum retry count of 1, and multi-session mode allows
            // more than one DRM session to be open at a time.
            DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(1))
                .setMultiSession(true)
                .build(drmCallback)
        } else {
            null
        }
        core.drmSessionManager = manager

        val streamUrl = core.playbackInfo.commonPlaybackInfo.streamUrl
        val mediaType = core.playbackInfo.commonPlaybackInfo.assetType
        // The live flag is true only for LIVE_TV assets; repeat is turned off so the item does not
        // restart when it ends.
        player.setMediaSource(core.createMediaSource(streamUrl, mediaType == MediaType.LIVE_TV))
        player.repeatMode = Player.REPEAT_MODE_OFF
        core.startPlayback(-1L, false)

        // Restart the periodic progress, still-playing and track info jobs
        val progressFlag = AtomicReference<Boolean?>(false)
        // The old progress job is cancelled before it is replaced; the new closure receives 500 ms
        // for both timer values and a progressFlag that starts false.
        controller.progressUpdateJob.cancel(null)
        controller.progressUpdateJob = ScopeHolder.launchCoroutine(
            DispatcherHolder.dispatcher,
            block = ExoPlayerStartProgressUpdateJobInlinedStartCoroutineTimerDefaultClosure(500L, 500L, controller, progressFlag)
        )
        // Both still-playing timer values use statusIntervalMs, so the job follows this session's
        // interval, or the previous one if none was given.
        val stillPlayingInterval = controller.tools.statusIntervalMs
        controller.stillPlayingJob = ScopeHolder.launchCoroutine(
            DispatcherHolder.dispatcher,
            block = ExoPlayerStartStillPlayingJobInlinedStartCoroutineTimerDefaultClosure(
                stillPlayingInterval,
                stillPlayingInterval,
                controller
            )
        )
        playerWrapper.tracksInfoJob = ScopeHolder.launchCoroutine(
            DispatcherHolder.dispatcher,
            block = ExoPlayerMobileWrapperInitTracksInfoClosure(playerWrapper)
        )

        val info = playbackInfo.commonPlaybackInfo
        // For live TV, a missing start or end date becomes 0 before it is stored and reported, so
        // a null endDate is reported as 0.
        if (info.assetType == MediaType.LIVE_TV) {
            val newAssetId = info.assetId
            val newAssetName = info.assetName
            val startTime = info.startDate ?: 0L
            val endTime = info.endDate ?: 0L
            val liveController = playerWrapper.controller
            liveController.startTime = startTime
            liveController.endTime = endTime
            liveController.programListener.reportSessionProgram(startTime, newAssetId, newAssetName, endTime)
        }
    }
}
