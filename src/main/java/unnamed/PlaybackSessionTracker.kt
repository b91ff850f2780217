/*
 * Turns player events into playback analytics. A load opens a session, and later events fill in
 * the stream id, type, title, position, warnings and stream status. Stop, finish, deactivation, an
 * error or a mid-stream switch then close the session and send its ContentPlayedAnalytics summary
 * to the sink inside warning and error events. onEvent is the only entry point: it drops events
 * that are not PlayerEvent and runs handleEvent under the instance lock, so each event updates the
 * fields on its own.
 */
package unnamed

import android.content.Context
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.media.info.EitherMediaAsset
import dk.torletro.mediaplayer.ErrorType
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import timber.log.Timber
import yiuo.mobile.tv.R
import java.util.concurrent.TimeUnit

internal class PlaybackSessionTracker(
    private val context: Context,
    private val sink: AnalyticsSink,
    private val featureConfig: FeatureConfigReader,
) : EventListener {
    /**
     * A null id comes from SessionReset; endSession treats null like empty, so such a session is
     * never reported.
     */
    private var assetId: String? = ""
    private var streamId = ""
    private var assetType: String? = ""
    private var title = ""
    private var errorMessage = ""
    /**
     * startSession sets this right after assetId, so any session that passes endSession's guard
     * has a real start time.
     */
    private var startTime = 0L
    private var currentPosition: Int = 0
    /**
     * Keeps the flag from the last MediaLoaded; endSession leaves it as it is, and
     * ConcurrencyError checks it.
     */
    private var isSwitching = false
    /**
     * Keyed by warning type name, so a repeated type overwrites the earlier text; each stored
     * warning is sent once at session end.
     */
    private val warnings = HashMap<String, String>()
    /**
     * isBuffering and bitrate are not cleared between sessions, so they carry over until the next
     * StreamStatus.
     */
    private var isBuffering = false
    private var bitrate = 0

    override fun onEvent(event: BaseEvent) {
        (event as? PlayerEvent)?.let {
            synchronized(this) {
                handleEvent(it)
            }
        }
    }

    private fun endSession(type: String = "", kind: String = "", errorText: String = "") {
        // With no open session, nothing is tracked or logged and no field is reset.
        if (assetId.isNullOrEmpty()) {
            return
        }

        // A non-empty error type sets errorMessage to the localized analytics_Error text;
        // otherwise it stays empty from the reset.
        if (type.isNotEmpty()) {
            errorMessage = context.getString(R.string.analytics_Error)
        }

        // Elapsed wall-clock time, truncated to whole seconds: a start of 10_000 ms and a current
        // time of 75_500 ms give 65.
        val timeInSeconds =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime).toInt()
        val hasStartOver = featureConfig.isEnabled(CommonFeatureConfig.PlayApi)
        val ets = ContentPlayedAnalytics(
            assetId = assetId,
            assetType = assetType,
            assetTitle = title,
            assetChannelId = streamId,
            timeInSeconds = timeInSeconds,
            position = currentPosition,
            isWatchNext = isSwitching,
            errorMessage = errorMessage,
            hasStartOver = hasStartOver,
            isBuffering = isBuffering,
            bitrate = bitrate
        )

        // The summary reaches the sink only inside these warning events and the error event below;
        // a session that ends with neither is only logged.
        warnings.forEach { warning ->
            sink.track(PlaybackWarningEvent(ets, warning.key, warning.value))
            Timber.i("Mixpanel playback session WARN type: ${warning.key}, text: ${warning.value}")
        }

        if (type.isNotEmpty()) {
            sink.track(PlaybackErrorEvent(ets, type, kind, errorText))
            Timber.i("Mixpanel playback session ERROR type: $type, text: $kind")
        }

        Timber.i("Mixpanel playback session ENDED for assetId: $assetId, assetType: $assetType")

        // Clears the session so a second endSession before the next start stops at the guard.
        assetId = ""
        streamId = ""
        assetType = ""
        title = ""
        errorMessage = ""
        startTime = 0L
        currentPosition = 0
        warnings.clear()
    }

    private fun startSession(assetId: String?, mediaType: MediaType?) {
        // Clears everything so nothing from the previous session, warnings included, carries into
        // the new one.
        this.assetId = ""
        this.streamId = ""
        this.assetType = ""
        this.title = ""
        this.errorMessage = ""
        startTime = 0L
        currentPosition = 0
        warnings.clear()

        // Empty when MediaLoaded meets an unrecognised asset; like null, an empty id makes
        // endSession do nothing.
        this.assetId = assetId

        assetType = PlaybackTextMapper.mediaTypeName(mediaType, context)
        startTime = System.currentTimeMillis()

        Timber.i("Mixpanel playback session STARTED for assetId: $assetId, assetType: $assetType")
    }

    private fun handleEvent(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.MediaLoaded -> {
                // LiveTv maps to START_OVER when isAvailable is true. Any other unknown asset
                // gives an empty id and a null type.
                val (id: String, mediaType: MediaType?) =
                    when (val contentId = event.asset) {
                        is EitherMediaAsset.TorletroMediaAsset.Movie -> Pair(
                            contentId.assetId,
                            MediaType.MOVIE
                        )

                        is EitherMediaAsset.TorletroMediaAsset.Episode -> Pair(
                            contentId.assetId,
                            MediaType.EPISODE
                        )

                        is EitherMediaAsset.TorletroMediaAsset.Archive -> Pair(
                            contentId.assetId,
                            MediaType.ARCHIVE
                        )

                        is EitherMediaAsset.TorletroMediaAsset.Recorded -> Pair(
                            contentId.assetId,
                            MediaType.RECORDING
                        )

                        is EitherMediaAsset.TorletroMediaAsset.LiveTv ->
                            if (contentId.isAvailable)
                                Pair(contentId.assetId, MediaType.START_OVER)
                            else {
                                Pair(contentId.assetId, MediaType.LIVE_TV)
                            }

                        else -> Pair("", null)
                    }

                isSwitching = event.isSwitching
                if (isSwitching) {
                    val nextType = PlaybackTextMapper.mediaTypeName(mediaType, context)

                    // Restarts only if the id or the mapped type name differs; reloading the same
                    // asset keeps the running session and its start time.
                    if (assetId != id || assetType != nextType) {
                        //session has switched mid stream so we end previous and start a new one
                        endSession()
                        startSession(id, mediaType)
                    }
                } else {
                    // Starts over directly, dropping any open session without a report.
                    startSession(id, mediaType)
                }
            }

            is PlayerEvent.SessionReset -> {
                if (assetId != null || assetType != null) {
                    endSession()
                }

                // Opens a session with a null id, so stop or error events report nothing until the
                // next load.
                startSession(null, null)
            }

            is PlayerEvent.PlaybackInfoUpdated -> {
                val playbackInformation = event.playbackInfo
                // Any info type other than NativePlayerPlaybackInfo or
                // ChromeCastPlayerPlaybackInfo throws AssertionError out of onEvent.
                val info = when (playbackInformation) {
                    is NativePlayerPlaybackInfo -> playbackInformation.commonPlaybackInfo
                    is ChromeCastPlayerPlaybackInfo -> playbackInformation.commonPlaybackInfo
                    else -> throw AssertionError("Unexpected playback info")
                }
                streamId = info.channelId.toString()
                assetType = PlaybackTextMapper.mediaTypeName(info.assetType, context)
                // Live TV reports position 0; other types take durationInSeconds, or 0 when it is
                // absent.
                currentPosition = when (info.assetType) {
                    MediaType.LIVE_TV -> {
                        0
                    }

                    else -> info.durationInSeconds ?: 0
                }

                title = when (info.assetType) {
                    MediaType.LIVE_TV -> info.channelName
                    MediaType.EPISODE -> context.getString(
                        R.string.SynopsisSeasonEpisodeTitleTitle,
                        info.seasonNumber ?: "?",
                        info.episodeNumber ?: "?",
                        info.seriesName ?: info.assetName
                    )

                    MediaType.START_OVER, MediaType.ARCHIVE, MediaType.RECORDING -> {
                        // The literal text "null" counts as missing. With no episode number the
                        // plain asset name is used; season "null" with episode "4" formats with
                        // "?" and "4".
                        if (info.episodeNumber.isNullOrEmpty() || info.episodeNumber == "null") {
                            info.assetName
                        } else {
                            context.getString(
                                R.string.SynopsisSeasonEpisodeTitleTitle,
                                info.seasonNumber.takeIf { !it.isNullOrEmpty() && info.seasonNumber != "null" }
                                    ?: "?",
                                info.episodeNumber ?: "?",
                                info.seriesName ?: info.assetName
                            )
                        }
                    }

                    else -> info.assetName
                }
            }

            is PlayerEvent.Error -> {
                val type = PlaybackTextMapper.errorTypeName(event.errorType, context)
                endSession(type, event.message ?: "", event.details ?: "")
            }

            is PlayerEvent.Warning -> {
                // Only stored here; startSession clears these warnings if it runs before the
                // session ends.
                warnings[PlaybackTextMapper.errorTypeName(event.warningType, context)] = event.message ?: ""
            }

            is PlayerEvent.StreamStatus -> {
                // Only the latest values are kept; they go into the summary at the next
                // endSession.
                isBuffering = event.isBuffering
                bitrate = event.bitrate
            }

            is PlayerEvent.Stopped, is PlayerEvent.Finished -> {
                endSession()
            }

            is PlayerEvent.ActiveChanged -> {
                if (!event.isActive) {
                    endSession()
                }
            }

            is PlayerEvent.ConcurrencyError -> {
                // Ignored while the last load was a switch. A blank message ends the session
                // without an error event; otherwise it is reported as a CONCURRENCY error.
                if (!isSwitching) {
                    if (event.message.isBlank()) {
                        endSession()
                    } else {
                        val type = PlaybackTextMapper.errorTypeName(ErrorType.CONCURRENCY, context)
                        endSession(type, event.message)
                    }
                }
            }

            else -> {}
        }
    }
}
