/*
 * Builds and owns one ExoPlayer with extension renderers, asynchronous codec queueing, decoder
 * fallback, an adaptive track selector, OkHttp data sources and a load control shared through
 * exoPlayerTools, and listens to it as both a player and an analytics listener. Callers assign
 * playbackInfo first. startPlayback then picks the primary or a secondary URL, opens a session,
 * prepares and seeks, and stopPlayback ends the session and logs quality. Player state changes
 * become PlayerEvent values for eventListener, analytics errors go to errorsLogger, and
 * onPlayerError restarts on a secondary URL at most once per five-second window. Start-over assets
 * defer their first seek until a load completes with a known duration.
 */
package dk.torletro.mediaplayer.exoplayer

import android.content.Context
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Util
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.SubtitleView
import dk.torletro.mediaplayer.exoplayer.utils.ExoPlayerErrorsLogger
import dk.torletro.mediaplayer.exoplayer.utils.ExoPlayerTools
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.AppLogger
import unnamed.CustomMediaCodecSelector
import unnamed.DeviceStateResolver
import unnamed.EventListener
import unnamed.EventReporter
import unnamed.JobPropertyDelegate
import unnamed.SettingsState
import unnamed.StateEvent
import unnamed.TrackSelectorHelper
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Adapter for the actual ExoPlayer connection. Handles all
 * possible errors and player state callbacks from the ExoPlayer to send to the controller.
 */
@androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
internal class ExoPlayerCore(
    context: Context,
    val exoPlayerTools: ExoPlayerTools,
    val errorsLogger: ExoPlayerErrorsLogger,
    private val sessionHelper: EventReporter,
    private val stateCallback: EventListener,
    private val eventListener: (PlayerEvent) -> Unit
) : Player.Listener, AnalyticsListener {

    /**
     * Set true on every STATE_READY and false on STATE_ENDED or stopPlayback, so unlike
     * isActuallyPlaying it stays true while paused in the ready state.
     */
    var isPlaying = false
    /**
     * Holds the secondary URL picked by startPlayback, or null while the primary stream is used;
     * logging and quality checks fall back to commonPlaybackInfo.streamUrl when it is null.
     */
    private var activeUrl: String? = null
    private var subtitleView: SubtitleView? = null
    private var surfaceView: SurfaceView? = null
    /**
     * Index of the live item in the player's playlist, or C.INDEX_UNSET when there is none. It
     * decides whether a secondary source replaces one item or the whole source, and whether
     * recovery seeks to the live default or the current position.
     */
    var liveItemIndex: Int = C.INDEX_UNSET
    /**
     * Backs the initialSeekJob property declared further down.
     */
    private val jobHolder = JobPropertyDelegate(3)
    val player: ExoPlayer
    private val trackSelector: DefaultTrackSelector
    val httpDataSourceFactory: OkHttpDataSource.Factory
    private val dashMediaSourceFactory: DashMediaSource.Factory

    /**
     * Must be assigned before startPlayback, which reads it unchecked; stopPlayback,
     * seekToPosition and onPlayerError test isInitialized and do nothing or log only when it is
     * unset.
     */
    lateinit var playbackInfo: NativePlayerPlaybackInfo

    init {
        val renderersFactory =
            DefaultRenderersFactory(exoPlayerTools.context).apply {
                setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                experimentalSetMediaCodecAsyncCryptoFlagEnabled(true)
                forceEnableMediaCodecAsynchronousQueueing()
                // Lets the renderer try a lower-priority decoder when the first one fails to
                // initialise.
                setEnableDecoderFallback(true)

                // Only the Custom codec selector setting swaps in CustomMediaCodecSelector; any
                // other state keeps the default selector.
                if (exoPlayerTools.settings
                        .currentState() == SettingsState.CodecSelector.Custom
                ) {
                    setMediaCodecSelector(CustomMediaCodecSelector())
                }
            }

        val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(exoPlayerTools.context, adaptiveTrackSelectionFactory)

        // Only a package name containing "mobile" on a device resolved as Reduced gets its video
        // tracks capped at 960x540.
        if (exoPlayerTools.context.packageName.contains(
                "mobile"
            ) && DeviceStateResolver.resolve(exoPlayerTools.context) == SettingsState.VideoSize.Reduced
        ) {
            trackSelector.setParameters(
                DefaultTrackSelector.Parameters.Builder(exoPlayerTools.context).setMaxVideoSize(960, 540)
            )
        }

        // The chosen name goes into the HTTP user agent built below.
        val appName = if (exoPlayerTools.context.packageName.contains("mobile")) {
            "android"
        } else {
            "android-tv"
        }

        // Every manifest, chunk and HLS request goes through this one OkHttp client, with
        // 10-second connect and read timeouts and retries on connection failure.
        this.httpDataSourceFactory =
            OkHttpDataSource.Factory(
                OkHttpClient.Builder().apply {
                    connectTimeout(10L, TimeUnit.SECONDS)
                    readTimeout(10L, TimeUnit.SECONDS)
                    retryOnConnectionFailure(true)
                }.build()
            ).setUserAgent(Util.getUserAgent(exoPlayerTools.context, appName))

        // One DASH factory is reused for every createMediaSource call, so anything set on it stays
        // for later sources.
        this.dashMediaSourceFactory =
            DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(httpDataSourceFactory),
                httpDataSourceFactory
            )

        // Passing true with these attributes below lets the player manage audio focus for
        // movie-type media playback.
        val audioAttributes =
            AudioAttributes
                .Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build()

        player =
            ExoPlayer
                .Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(
                    exoPlayerTools.loadControl ?: run {
                        DefaultLoadControl.Builder()
                            .setPrioritizeTimeOverSizeThresholds(true)
                            .setBufferDurationsMs(
                                50_000,
                                50_000,
                                1_000,
                                2_000,
                            ).build().also {
                                exoPlayerTools.loadControl = it
                            }
                    }
                )
                .setAudioAttributes(audioAttributes, true)
                .build()
                .apply {
                    addListener(this@ExoPlayerCore)
                    addAnalyticsListener(this@ExoPlayerCore)
                }
        player.addListener(this)
        player.addAnalyticsListener(this)
    }

    /**
     * When set before createMediaSource, DASH sources are built with this manager; HLS sources
     * never use it.
     */
    var drmSessionManager: DefaultDrmSessionManager? = null

    /**
     * Builds a MediaItem from the URL, giving live TV a 1000 ms target live offset. It then
     * returns an HLS source when the URI is inferred as HLS, and a DASH source otherwise.
     */
    fun createMediaSource(widevineUrl: String, isLiveTV: Boolean): MediaSource {
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(widevineUrl))
            .apply {
                if (isLiveTV) {
                    setLiveConfiguration(
                        MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(1000).build()
                    )
                }
            }
            .build()

        // An HLS stream (the fallback channels') gets an HLS source; the DRM provider below is DASH's.
        if (Util.inferContentType(Uri.parse(widevineUrl)) == C.CONTENT_TYPE_HLS) {
            return HlsMediaSource.Factory(httpDataSourceFactory).createMediaSource(mediaItem)
        }

        val drmManager = drmSessionManager
        val mediaSource = if (drmManager != null) {
            // The provider is stored on the shared DASH factory, so it stays on that factory for
            // later calls.
            dashMediaSourceFactory.setDrmSessionManagerProvider { drmManager }
                .createMediaSource(mediaItem)
        } else {
            dashMediaSourceFactory.createMediaSource(mediaItem)
        }

        return mediaSource
    }

    /**
     * Called from both onPlayWhenReadyChanged and onPlaybackStateChanged, so one change can emit
     * its event more than once. READY while paused emits ReadyEvent and READY while playing emits
     * SeekEvent. READY also shows the subtitle view only when a text track group exists. ENDED
     * emits PausedEvent, BUFFERING emits BufferingEvent and IDLE emits StoppedEvent.
     */
    private fun handlePlaybackState(
        playbackState: Int,
        playWhenReady: Boolean
    ) {
        AppLogger.info(
            "ExoPlayer: playWhenReady: $playWhenReady - state: $playbackState"
        )

        when (playbackState) {
            ExoPlayer.STATE_READY ->
                when (playWhenReady) {
                    false -> eventListener.invoke(PlayerEvent.ReadyEvent)
                    true -> eventListener.invoke(PlayerEvent.SeekEvent)
                }.also {
                    subtitleView?.setVisibility(
                        if (player.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT }) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    )
                    isPlaying = true
                }

            ExoPlayer.STATE_BUFFERING -> eventListener.invoke(PlayerEvent.BufferingEvent)
            ExoPlayer.STATE_ENDED -> eventListener.invoke(PlayerEvent.PausedEvent).also {
                isPlaying = false
            }
            ExoPlayer.STATE_IDLE -> eventListener.invoke(PlayerEvent.StoppedEvent)
        }

        // The screen is kept on only while the player is READY and set to play, so pausing or
        // buffering lets it sleep.
        surfaceView?.keepScreenOn = isActuallyPlaying()
    }

    fun isActuallyPlaying(): Boolean =
        player.playbackState == Player.STATE_READY && player.playWhenReady

    fun startPlayback(
        startAtMs: Long,
        useSecondaryPlaylist: Boolean
    ) {
        // The secondary url is picked by the number of player errors so far
        this.activeUrl =
            if (useSecondaryPlaylist) {
                // The error count selects the URL. One error gives index 0, the first secondary
                // URL. Three errors with two URLs give index 2, which is out of range, so
                // activeUrl stays null and no new source is set.
                val errorIndex = errorsLogger.playerErrorCount - 1
                val secondaryUrl =
                    playbackInfo.commonPlaybackInfo
                        .secondaryUrls
                        ?.let { list -> if (!list.isNullOrEmpty() && errorIndex >= 0 && list.size > errorIndex) list else null }
                        ?.get(errorIndex)
                secondaryUrl?.let {
                    AppLogger.debug("Playing secondaryUrl, error index $errorIndex")
                    player.apply {
                        val mediaSource = createMediaSource(
                            widevineUrl = it,
                            isLiveTV = playbackInfo.commonPlaybackInfo.assetType == MediaType.LIVE_TV
                        )

                        // With a live item, only that item is swapped for the secondary source and
                        // keeps its place in the playlist; otherwise the whole player source is
                        // replaced.
                        if (liveItemIndex != -1) {
                            removeMediaItem(liveItemIndex)
                            addMediaSource(liveItemIndex, mediaSource)
                        } else {
                            setMediaSource(mediaSource)
                        }
                    }
                    // Becomes activeUrl, so later logs and quality checks name the secondary
                    // stream.
                    secondaryUrl
                }
            } else {
                null
            }

        AppLogger.info("PLAYING: ${activeUrl ?: playbackInfo.commonPlaybackInfo.streamUrl}")
        // The session is opened with activeUrl, which is null when the primary stream plays.
        sessionHelper.openSession(player, playbackInfo.commonPlaybackInfo, activeUrl)
        // Autoplay is set before prepare, so the READY state that follows emits SeekEvent when
        // autoStart is true and ReadyEvent when it is false.
        player.playWhenReady = playbackInfo.commonPlaybackInfo.autoStart
        player.prepare()

        // Seek to live or offset
        if (startAtMs != -1L) {
            // An explicit start position wins over every asset-type rule below.
            seekToPosition(startAtMs)
        } else if (playbackInfo.commonPlaybackInfo.assetType == MediaType.LIVE_TV) {
            player.seekToDefaultPosition(liveItemIndex)
        } else if (playbackInfo.commonPlaybackInfo.assetType == MediaType.START_OVER) {
            // Do NOT seek immediately - onLoadCompleted will handle it.
            pendingStartOverSeek = true
            // The bookmark is stored in seconds and converted to milliseconds. For example, 90
            // becomes 90,000 ms, which onLoadCompleted later passes to seekToPosition.
            pendingSeekPositionMs = TimeUnit.SECONDS.toMillis(playbackInfo.commonPlaybackInfo.lastBookmark)
        } else {
            // Without a durationSeconds value this uses the player's duration. Before it is known
            // that duration is C.TIME_UNSET, so remainingSec is null and playback resumes from the
            // bookmark.
            val resumeTo =
                playbackInfo.commonPlaybackInfo.durationInSeconds?.toLong()
                    ?: player.duration.takeIf { it != C.TIME_UNSET }?.let { TimeUnit.MILLISECONDS.toSeconds(it) }
            // Example: a 3600 s asset bookmarked at 3595 s leaves 5 s, under the 10 s limit, so
            // playback restarts at 0. A bookmark at 1800 s resumes at 1,800,000 ms.
            val remainingSec = resumeTo?.let { it - TimeUnit.MILLISECONDS.toSeconds(TimeUnit.SECONDS.toMillis(playbackInfo.commonPlaybackInfo.lastBookmark)) }
            if (remainingSec != null && remainingSec < 10L) {
                seekToPosition(0L)
            } else {
                seekToPosition(TimeUnit.SECONDS.toMillis(playbackInfo.commonPlaybackInfo.lastBookmark))
            }
        }

        // Reports which stream kind started and how many player errors had been counted at that
        // point.
        stateCallback.track(
            StateEvent.PlaybackStarted(
                useSecondaryStream = useSecondaryPlaylist,
                playerErrorCount = errorsLogger.playerErrorCount
            )
        )
    }

    /**
     * Recovery passes true so player.stop() is skipped. Both paths cancel a pending start-over
     * seek, clear firstFrameRendered so the next first frame emits TrackChangeEvent again, and end
     * the session.
     */
    fun stopPlayback(isUpdatingMediaSource: Boolean) {
        initialSeekJob?.cancel()
        isPlaying = false
        firstFrameRendered = false
        if (!isUpdatingMediaSource) {
            player.stop()
        }
        sessionHelper.endSession()
        // The quality check runs only once playbackInfo exists, using the secondary URL if one was
        // active.
        if (::playbackInfo.isInitialized) {
            errorsLogger.checkAndLogPlaybackQuality(
                activeUrl ?: playbackInfo.commonPlaybackInfo.streamUrl
            )
        }
    }

    /**
     * Rounds the target down to a multiple of 2000 ms, so 7,999 becomes 6,000.
     */
    fun seekToPosition(milliSeconds: Long) {
        // Check if we have the instance of PlaybackInfo
        if (!::playbackInfo.isInitialized) {
            AppLogger.info("Seek not possible as Playbackinfo is not initialized")
            return
        }
        val roundedMillis = milliSeconds.div(2000).times(2000)
        // For start-over with a known duration, targets within 61 s of the end are pulled back.
        // For example, a duration of 3,600,000 and a request of 3,580,000 give 3,539,000, and max
        // keeps short durations from going below 0.
        val roundedPositionMilliSeconds =
            if (playbackInfo.commonPlaybackInfo.assetType == MediaType.START_OVER &&
                player.duration > 0L &&
                roundedMillis > player.duration - LIVE_EDGE_MARGIN_MS
            ) {
                max(
                    0L,
                    player.duration - LIVE_EDGE_MARGIN_MS
                )
            } else {
                roundedMillis
            }

        player.seekTo(roundedPositionMilliSeconds)
    }

    /**
     * Codec, sink, underrun, DRM and dropped-frame callbacks below only log through errorsLogger
     * with the event position and current duration; none of them stops or restarts playback.
     */
    override fun onAudioCodecError(
        eventTime: AnalyticsListener.EventTime,
        audioCodecError: Exception
    ) {
        super.onAudioCodecError(eventTime, audioCodecError)
        errorsLogger.run {
            logInternalPlaybackError(
                place = "onAudioCodecError",
                playbackPositionMs = eventTime.eventPlaybackPositionMs,
                durationMs = player.duration,
                throwable = audioCodecError
            )
        }
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        super.onAudioSinkError(eventTime, audioSinkError)
        errorsLogger.run {
            logInternalPlaybackError(
                place = "onAudioSinkError",
                playbackPositionMs = eventTime.eventPlaybackPositionMs,
                durationMs = player.duration,
                throwable = audioSinkError
            )
        }
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        // The underrun is counted first, then logged as an exception that carries the buffer size
        // in milliseconds.
        super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
        errorsLogger.run {
            onAudioUnderrunEvent()
            logInternalPlaybackError(
                place = "onAudioUnderrun",
                playbackPositionMs = eventTime.eventPlaybackPositionMs,
                durationMs = player.duration,
                throwable =
                    java.lang.IllegalStateException(
                        "Underrun ms: $bufferSizeMs"
                    )
            )
        }
    }

    override fun onCues(cueGroup: CueGroup) {
        // Cues reach the subtitle view only when one is attached; otherwise they are dropped.
        subtitleView?.setCues(cueGroup.cues)
    }

    override fun onDrmSessionManagerError(
        eventTime: AnalyticsListener.EventTime,
        error: Exception
    ) {
        super.onDrmSessionManagerError(eventTime, error)
        errorsLogger.logInternalPlaybackError(
            place = "onDrmSessionManagerError",
            playbackPositionMs = eventTime.eventPlaybackPositionMs,
            durationMs = player.duration,
            throwable = error
        )
    }

    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        // The drop is counted, then logged with the number of frames dropped in this report.
        super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs)
        errorsLogger.run {
            onVideoDroppedFramesEvent()
            logInternalPlaybackError(
                place = "onDroppedVideoFrames",
                playbackPositionMs = eventTime.eventPlaybackPositionMs,
                durationMs = player.duration,
                throwable =
                    java.lang.IllegalStateException(
                        "Dropped video frames: $droppedFrames"
                    )
            )
        }
    }

    /**
     * Fires for every completed load, so the flag makes the start-over seek happen once. Requiring
     * a positive duration waits until the duration is known, since C.TIME_UNSET is negative. After
     * 200 ms on the main thread it seeks, and the job is kept so stopPlayback can cancel it.
     */
    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
        if (pendingStartOverSeek && player.duration > 0L) {
            pendingStartOverSeek = false
            initialSeekJob =
                GlobalScope.launch(Dispatchers.Main) {
                    delay(200)
                    seekToPosition(pendingSeekPositionMs)
                }
        }
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
        // A failed subtitle load changes the text selection through TrackSelectorHelper, and the
        // error is logged as for any other track type.
        if (mediaLoadData.trackType == C.TRACK_TYPE_TEXT) {
            TrackSelectorHelper.updateTextSelection(trackSelector, -42)
        }
        errorsLogger.logInternalPlaybackError(
            place = "onLoadError, url: ${loadEventInfo.uri}",
            playbackPositionMs = eventTime.eventPlaybackPositionMs,
            durationMs = player.duration,
            throwable = error
        )
    }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int
    ) {
        handlePlaybackState(player.playbackState, playWhenReady)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        handlePlaybackState(playbackState, player.playWhenReady)
    }

    /**
     * Errors are ignored entirely until playbackInfo is set. The first error recovers because
     * lastRecoveryTimeMs starts at 0. Another error within 5 s of a recovery is not retried: it is
     * logged and reported as ErrorEvent. For example, errors at t and t+3 s give one recovery and
     * one ErrorEvent.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (::playbackInfo.isInitialized) {
            val errorIdentifier = error.errorCodeName

            errorsLogger.registerErrorForDebugInfo(errorIdentifier)

            if (System.currentTimeMillis() - lastRecoveryTimeMs > ERROR_RECOVERY_TIME_WINDOW_MS) {
                // Passes true so the player is not stopped; the session ends and quality is logged
                // before the restart.
                stopPlayback(isUpdatingMediaSource = true)

                lastRecoveryTimeMs = System.currentTimeMillis()
                AppLogger.info(
                    "Recovering from player error: ${error.errorCodeName} for stream: ${activeUrl ?: playbackInfo.commonPlaybackInfo.streamUrl}"
                )

                // Live items restart at the live default; others resume from the current
                // position.
                if (liveItemIndex != C.INDEX_UNSET) {
                    // Recover with current position live
                    startPlayback(
                        startAtMs = -1L,
                        useSecondaryPlaylist = true
                    )
                } else {
                    // Non-live content resumes from the position the player reports at this
                    // moment.
                    startPlayback(
                        startAtMs = player.currentPosition,
                        useSecondaryPlaylist = true
                    )
                }
            } else {
                errorsLogger.logError(error, this.activeUrl ?: playbackInfo.commonPlaybackInfo.streamUrl)
                // The event is sent only when the player still holds a non-null playerError.
                player.playerError?.let {
                    eventListener.invoke(PlayerEvent.ErrorEvent(it))
                }
            }
        }
    }

    /**
     * Guards TrackChangeEvent so it fires once per playback until stopPlayback clears it.
     */
    private var firstFrameRendered = false
    private var initialSeekJob: Job? by jobHolder

    /**
     * Set by startPlayback for start-over assets and cleared by the first onLoadCompleted that
     * sees a positive duration.
     */
    private var pendingStartOverSeek = false
    private var pendingSeekPositionMs: Long = 0L
    /**
     * Time of the last recovery in wall-clock milliseconds, compared against the 5 s window in
     * onPlayerError.
     */
    private var lastRecoveryTimeMs = 0L

    override fun onRenderedFirstFrame() {
        // super is qualified because both Player.Listener and AnalyticsListener declare
        // onRenderedFirstFrame.
        super<Player.Listener>.onRenderedFirstFrame()

        if (!firstFrameRendered) {
            firstFrameRendered = true
            eventListener.invoke(PlayerEvent.TrackChangeEvent)
        }
    }

    override fun onVideoCodecError(
        eventTime: AnalyticsListener.EventTime,
        videoCodecError: Exception
    ) {
        super.onVideoCodecError(eventTime, videoCodecError)
        errorsLogger.run {
            logInternalPlaybackError(
                place = "onVideoCodecError",
                playbackPositionMs = eventTime.eventPlaybackPositionMs,
                durationMs = player.duration,
                throwable = videoCodecError
            )
        }
    }

    /**
     * Every video input format change, such as an adaptive bitrate switch, logs the new bitrate
     * and emits a new PlayingEvent.
     */
    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation)
        AppLogger.info("Playback bitrate: ${format.bitrate}")
        val playingEvent = PlayerEvent.PlayingEvent()
        eventListener.invoke(playingEvent)
    }

    companion object {
        /**
         * Start-over seeks stay at least 61,000 ms behind the end of the stream.
         */
        private val LIVE_EDGE_MARGIN_MS =
            TimeUnit.SECONDS.toMillis(61)
        /**
         * Errors arriving less than 5,000 ms after the last recovery are reported instead of
         * retried.
         */
        private val ERROR_RECOVERY_TIME_WINDOW_MS = TimeUnit.SECONDS.toMillis(5)
    }
}
