/*
 * Handles each player event in a fixed order. It republishes the event on the view model's stream,
 * then reports tracking events when a tracking session exists, then maps the event to one
 * PlayerAction and dispatches it. After dispatch, a stop or completion can close the captured
 * session and stop the tracker. Forwarded events are also posted on their own. The EPG branch only
 * trims the list and maps it.
 */
package unnamed

import dk.torletro.mediaplayer.ErrorType
import dk.torletro.mediaplayer.WarnType
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import dk.torletro.tvuniverse.epg.VerticalEpgViewModel
import java.util.Date
import kotlin.math.min

/**
 * Shared callback: with [kind] 0 it handles a player event for a [PlayerViewModel],
 * otherwise it maps EPG events for a [VerticalEpgViewModel].
 */
class PlayerEventHandler2(
    private val owner: BaseViewModel,
    private val captured: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The casts throw if kind 0 comes with a different owner or captured type, and
                // event!! fails on a null value.
                val event = value as PlayerEvent?
                val viewModel = owner as PlayerViewModel
                val session = captured as PlaybackSession
                viewModel.eventStream.emit(event!!)
                val trackingSession = viewModel.trackingSession
                if (trackingSession != null) {
                    val tracker = trackingSession.tracker
                    // Content starts only for episode or archive info that has an asset id. Other
                    // info skips tracking but still becomes an UpdateInfo action below.
                    if (event is PlayerEvent.InfoUpdated) {
                        val data = event.data
                        if (data is NativePlayerPlaybackInfo) {
                            val info = data.commonInfo
                            val assetId = info.assetId
                            var content: TrackedContent? = null
                            if (assetId != null) {
                                when (info.mediaType) {
                                    MediaType.EPISODE -> content = TrackedContent(assetId, ContentType.Episode)
                                    MediaType.ARCHIVE -> content = TrackedContent(assetId, ContentType.Archive)
                                    else -> {}
                                }
                            }
                            if (content != null) {
                                tracker.track(TrackingEvent.ContentStarted(content))
                            }
                        }
                    } else if (event is PlayerEvent.Progress) {
                        // Duration and progress are narrowed to Int for the tracking event.
                        tracker.track(
                            TrackingEvent.ProgressChanged(event.duration.value.toInt(), event.progress.value.toInt())
                        )
                    } else if (event is PlayerEvent.Completed) {
                        tracker.track(TrackingEvent.Ended)
                    }
                }
                // The when is used as an expression without else, so every event type maps to
                // exactly one action. Forwarded, idle and released events dispatch
                // PlayerAction.None.
                val action: PlayerAction = when (event) {
                    is PlayerEvent.InfoUpdated -> PlayerAction.UpdateInfo(event.data, event.isInitial)
                    is PlayerEvent.Seeked -> PlayerAction.Seek(event.position)
                    is PlayerEvent.VideoSizeChanged -> PlayerAction.ResizeVideo(event.width, event.height)
                    is PlayerEvent.StatusChanged -> PlayerAction.UpdateStatus(event.status)
                    is PlayerEvent.Stopped -> PlayerAction.Stop
                    is PlayerEvent.Issue -> {
                        val type = event.type
                        if (type is ErrorType) {
                            PlayerAction.ShowError(type, event.message, event.code)
                        } else {
                            // Any issue type that is not an ErrorType is cast to WarnType, so a
                            // third kind of type throws here.
                            PlayerAction.ShowWarning(type as WarnType, event.details)
                        }
                    }
                    is PlayerEvent.ConcurrencyError ->
                        PlayerAction.ShowWarning(WarnType.CONCURRENCY, event.error.message)
                    is PlayerEvent.ScrubbingRestricted ->
                        PlayerAction.ShowWarning(WarnType.SCRUBBING_RIGHTS, event.reason.toString())
                    is PlayerEvent.Progress -> PlayerAction.UpdateProgress(
                        event.progress,
                        event.duration,
                        event.live,
                        event.seekable,
                        event.start,
                        event.endLive,
                        event.canStartOver
                    )
                    is PlayerEvent.Reset -> PlayerAction.Reset(0)
                    is PlayerEvent.Completed -> PlayerAction.Complete
                    is PlayerEvent.Forwarded -> PlayerAction.None
                    is PlayerEvent.Idle -> PlayerAction.None
                    is PlayerEvent.Released -> PlayerAction.None
                }
                viewModel.actions.dispatch(action)
                // Teardown runs only when stopOnEnd is set and only after the action is
                // dispatched, so the view model sees the stop or completion before the session
                // closes.
                if (viewModel.stopOnEnd && (event is PlayerEvent.Stopped || event is PlayerEvent.Completed)) {
                    session.close()
                    val tracker = viewModel.tracker
                    tracker.session.stop()
                    tracker.heartbeat.timer.stop()
                }
                // Forwarded events reach observers only through forwardedEvents, because their
                // mapped action is None.
                if (event is PlayerEvent.Forwarded) {
                    viewModel.forwardedEvents.post(event)
                }
                return Unit
            }
            else -> {
                val events = value as List<*>
                val viewModel = owner as VerticalEpgViewModel
                val currentDate = captured as Date
                // Only the first 256 events are mapped
                val firstEvents = events.subList(0, min(256, events.size))
                // Unlike the player branch, which returns Unit, this branch returns the mapped
                // result.
                return viewModel.epgRepository.mapEvents(firstEvents, currentDate)
            }
        }
    }
}
