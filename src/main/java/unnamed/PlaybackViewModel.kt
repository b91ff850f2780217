/*
 * Turns player events into streams of playback state by handing each event to a controller call,
 * and exposes one long-lived state stream built from the controller's player states. Every helper
 * field wraps the same controller, so the event branches differ mainly in which operation they
 * call and how its result is mapped. Loading, releasing and scrubbing chain several steps; the
 * other events forward one call.
 */
package unnamed

import android.content.Context
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import dk.torletro.play.playback.usecase.ScrubbingRightsException
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.subjects.PublishSubject

class PlaybackViewModel(
    @JvmField val context: Context,
    controller: PlayerController<in PlaybackInformation.Data>,
    scrubbingConfig: ScrubbingConfig,
    @JvmField val playbackSource: PlaybackInfoLoader<PlaybackRequest>,
    sessionSettings: SessionSettings,
    @JvmField val assetProvider: AssetProvider,
    sessionListener: SessionListener,
    @JvmField val playerType: PlayerType,
    @JvmField val playerConfig: PlayerConfig,
    @JvmField val audioController: AudioControl
) : StateEventProcessor<PlaybackState, PlayerEvent>() {

    @JvmField val initialiser = PlayerInitialiser(controller)
    @JvmField val preparer = PlayerPreparer(controller)
    @JvmField val seeker = PlayerSeeker(controller)
    @JvmField val timeUpdater = TimeUpdater(controller)
    @JvmField val starter = PlayerStarter(controller)
    @JvmField val pauser = PlayerPauser(controller)
    @JvmField val stopper = PlayerStopper(controller)
    @JvmField val scrubber = PlayerScrubber(controller, scrubbingConfig)
    @JvmField val noOpHandler = NoOpHandler(controller)
    @JvmField val audioTrackSelector = PlaybackInfoHolder(controller)
    @JvmField val subtitleTrackSelector = SubtitleTrackSelector(controller)
    @JvmField val sessionManager =
        SessionManager(sessionSettings, sessionListener, playerType, controller, playerConfig, audioController)
    @JvmField val eventSubject = PublishSubject<PlaybackState>()
    @JvmField val stateStream: NotifyingStream<PlaybackState>

    init {
        val playerStates = controller.playerStates()
        // Controller states pass through PlayerStateHandler and then StateMapper(0) before
        // subscribers of states() receive them.
        val chained = ChainedStream(playerStates, FunctionBridge(6, PlayerStateHandler(6, this)))
        val mapped = MappedStream(chained, MappingFunction(3, StateMapper(0)))
        // The same observer receives next, error and complete notifications.
        val observer = ConsumerBridge(4, StateObserver(5, this))
        stateStream = NotifyingStream(
            mapped,
            StreamFunctions.OnNextNotifier(observer),
            StreamFunctions.OnErrorNotifier(observer),
            StreamFunctions.OnCompleteNotifier(observer)
        )
    }

    override fun states(): ObservableStream<PlaybackState> = stateStream

    override fun handleEvent(event: PlayerEvent): ObservableStream<PlaybackState> = when (event) {
        is PlayerEvent.Initialise ->
            event.initialiseLambda.invoke(initialiser.controller).toStream()

        is PlayerEvent.Load -> {
            val infoStream = playbackSource.load(event.request, playerType).toStream()
            // Each loaded info is flat-mapped through PlaybackInfoHandler, and the merged output
            // is then mapped by LoadResultHandler into states.
            val flatMapped = infoStream.flatMap(
                FlatMapFunction(7, PlaybackInfoHandler(6, this)),
                Int.MAX_VALUE
            )
            MappedStream(flatMapped, ResultFunction(4, LoadResultHandler(2, this)))
        }

        is PlayerEvent.Release -> {
            val release = preparer.controller.release()
            val session = assetProvider.currentSession.invoke()
            // concat places the player release before the session close; a present session's close
            // errors go to ReleaseErrorHandler through resume-next, and a missing session yields
            // an already completed task.
            val closeSession: CompletableTask = if (session != null) {
                CompletableResumeNext(session.close(), ResumeFunction(7, ReleaseErrorHandler(5)))
            } else {
                CompletedTask.instance
            }
            CompletableTask.concat(release, closeSession).toStream()
        }

        is PlayerEvent.Start -> starter.controller.start().toStream()

        is PlayerEvent.Pause -> pauser.controller.pause().toStream()

        is PlayerEvent.Stop -> stopper.controller.stop().toStream()

        is PlayerEvent.Refresh -> CompletedTask.instance.toStream()

        is PlayerEvent.ReportProgress -> {
            // Start and end are passed as raw time values, with start first and end last, around
            // the asset id and name.
            val duration = event.duration
            val start = duration.start.time
            val end = duration.end.time
            timeUpdater.controller.updateProgress(start, event.assetId, event.assetName, end).toStream()
        }

        is PlayerEvent.SelectAudioTrack -> {
            val track = event.selectedTrack
            // Only the chosen track's id, name and language are forwarded.
            val selection = TrackSelection(track.id, track.name, track.language)
            MappedStream(
                audioTrackSelector.callback.selectAudioTrack(selection).toStream(),
                MappingFunction(9, StateMapper(1))
            )
        }

        is PlayerEvent.SelectSubtitleTrack -> {
            val track = event.selectedTrack
            val selection = TrackSelection(track.id, track.name, track.language)
            // The subtitle result is mapped by SubtitleResultMapper, not by the StateMapper(1)
            // used for audio.
            MappedStream(
                subtitleTrackSelector.controller.selectSubtitleTrack(selection).toStream(),
                FunctionBridge(8, SubtitleResultMapper(5))
            )
        }

        is PlayerEvent.Scrub -> {
            val request = PlayerScrubber.ScrubRequest(
                event.target,
                event.anotherPlayerTime,
                event.rights,
                event.checkRights,
                event.fallback
            )
            val target = request.target
            // A target earlier than anotherPlayerTime seeks directly and then runs
            // ScrubContinuation, with no rights check.
            val isBehind = target.compareTo(request.anotherPlayerTime) < 0
            val seekAction = scrubber.seekAction
            val position = target.position
            val task: CompletableTask = if (isBehind) {
                seekAction.seekTo(position.toInt()).followedBy(ScrubContinuation(1, request, scrubber))
            } else if (request.checkRights) {
                val rights = request.rights
                // Any rights other than Blocked, Limited or Pending allow seeking straight to the
                // target.
                if (rights !is ScrubbingRights.Blocked &&
                    rights !is ScrubbingRights.Limited &&
                    rights !is ScrubbingRights.Pending
                ) {
                    seekAction.seekTo(position.toInt())
                } else {
                    // Seek to the allowed position, then report the missing rights.
                    val fallback = request.fallback
                    // With restricted rights, a target at position 120 and a fallback at 60 seek
                    // to 60, after which the task fails with ScrubbingRightsException; with no
                    // fallback it seeks to the target itself before failing.
                    seekAction.seekTo((fallback ?: target).position.toInt())
                        .andThen(ErrorTask(ScrubbingRightsException(rights)))
                }
            } else {
                // Without a rights check, a target at or after anotherPlayerTime seeks directly.
                seekAction.seekTo(position.toInt())
            }
            // Whichever task was chosen, its stream is mapped through ScrubResultMapper.
            MappedStream(task.toStream(), ResultFunction(6, ScrubResultMapper(4)))
        }
    }
}
