/*
 * Drives one player screen from asset selection to playback. load asks the media info service for
 * a stream and either reports a refusal on deviceStatus or, after resumeProgress, hands the stream
 * to play, which casts it or feeds a local ExoPlayer core created once and reused. Core events
 * return through onCoreEvent and reportToControls as PlaybackStateEvents for the controls
 * component, while the controls' actions, navigation and track dialog choices come back through
 * observers registered in init. Track ids pack group and position; select unpacks them into track
 * selection overrides. onCleared must remove every forever observer and release the player.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.lifecycle.Observer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.map
import dk.soltanex.player.ui.LiveTvPlayerControlsComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import dk.soltanex.player.tracks.data.PlayerTrack
import dk.soltanex.player.tracks.data.PlayerTrackItem
import yiuo.mobile.tv.R
import androidx.media3.exoplayer.ExoPlayer
import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.soltanex.progress.ProgressCache
import dk.soltanex.progress.ProgressListCallback
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import dk.torletro.mediaplayer.exoplayer.ExoPlayerCore
import dk.torletro.mediaplayer.exoplayer.PlaybackInfoReporter
import dk.torletro.mediaplayer.exoplayer.PlaybackInfoUpdater
import dk.torletro.mediaplayer.exoplayer.PlayerEvent as CorePlayerEvent
import dk.torletro.mediaplayer.exoplayer.utils.ExoPlayerErrorsLogger
import dk.torletro.mediaplayer.exoplayer.utils.ExoPlayerTools
import dk.torletro.player.service.repository.PlayApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The player screen's state: which asset plays, its stream (found through [TnMediaInfoService])
 * on the player core (ExoPlayerCore, set up by PlaybackInfoUpdater), and the events the screen reacts to. A device or stream limit stops the
 * start and is given on [deviceStatus]. A movie, episode or archive program resumes from the
 * user's stored progress ([ProgressCache]), and its position goes to the bookmark tracker. The
 * stream's audio and subtitle tracks are offered through [PlaybackTracksHolder] (the track dialogs);
 * a track chosen there, or the best match of the user's stored preferences, is played.
 */
class TnPlayerViewModel<A : MediaAsset>(
    mediaAsset: A,
    private val mediaInfoService: TnMediaInfoService,
    private val context: Context,
    private val progressCache: ProgressCache,
    private val playbackTracker: EventListener,
    private val playbackSource: PlaybackTracksHolder,
    private val featureConfig: FeatureConfigReader,
    private val playApiRepository: PlayApiRepository,
    private val eventReporter: EventReporter,
) : ViewModel() {

    /**
     * Holds the asset that clear reloads and that selectAsset switches away from; it starts with
     * the constructor's asset.
     */
    val playerWrapper: PlayerWrapper? = PlayerWrapper(mediaAsset)
    /**
     * Its fullscreen events feed observeEvents and observeVisibility; onCoreEvent posts to
     * playbackEvents when a stream ends.
     */
    val controlsState = ControlsState()
    /**
     * Buffer position and percentage, refreshed after every core event in onCoreEvent.
     */
    val playerState: PlayerState? = PlayerState()
    /**
     * Gets both load failures from load and playback errors from onCoreEvent; declared read-only
     * and cast to MutableLiveData where written.
     */
    val errorEvents: LiveData<Event<Throwable>> = MutableLiveData()
    /**
     * Set only when the media info service refuses the stream, carrying the refusal's status.
     */
    val deviceStatus: LiveData<Event<DeviceStatus>> = MutableLiveData()
    val castEvents: LiveData<Event<Unit>> = MutableLiveData()

    /** The stream being played, once found. */
    val streamUrl: LiveData<String> = MutableLiveData()

    /** The player core's wrapper (ExoPlayerCore with its controller), made for the first stream. */
    private var playerWrapperCore: ExoPlayerMobileWrapper? = null

    /**
     * Null until the first local stream creates the core, and again after onCleared; a cast stream
     * leaves it unchanged.
     */
    val player: ExoPlayer? get() = playerWrapperCore?.controller?.core?.player

    /** The player controls' component (the live TV controls' store for a channel, else the playback controls'), fed with the player's events. */
    val component: BaseComponent = if (mediaAsset is TorletroMediaAsset.LiveTv) {
        // A live channel gets the store-based controls, whose state TvGuideServices reduces and
        // publishes on the main thread.
        LiveTvPlayerControlsComponent(TvGuideController(TvGuideServices(), PlayerEventHandler(), ObserveScheduler(AndroidSchedulers.mainThread())), ComponentConfig(playbackTracker))
    } else {
        PlaybackControlsComponent(ComponentConfig(playbackTracker))
    }

    /** Whether the controls show the stream as playing. */
    val isPlaying = MutableLiveData<Boolean>()

    /** The controls' observer of the player: they start the stream or not ([applyAutoPlay]). */
    val playerObserver = PlayerObserver()

    inner class PlayerObserver : DefaultLifecycleObserver {
        fun applyAutoPlay(autoPlay: Boolean) {
            // Does nothing while no local player exists, so a call before the first local stream
            // has no effect.
            player?.playWhenReady = autoPlay
        }
    }

    /** The controls' expanded (fullscreen) events. */
    fun observeEvents(owner: LifecycleOwner, observer: Observer<Event<Boolean>>) =
        controlsState.fullscreenEvents.map { Event(it) }.observe(owner, observer)

    /** The controls are shown unless the player is fullscreen. */
    fun observeVisibility(owner: LifecycleOwner, observer: Observer<Boolean>) =
        controlsState.fullscreenEvents.map { !it }.observe(owner, observer)

    /** The controls' play (PlayerSessionEvent.Ended) and pause (Prepared) buttons. */
    private val controlsEvents = Observer<Event<PlayerSessionEvent>> { event ->
        when (val it = event.take()) {
            PlayerSessionEvent.Ended -> player?.play()
            PlayerSessionEvent.Prepared -> player?.pause()
            is PlayerSessionEvent.SeekProgress -> player?.seekTo(it.currentProgress.value)
            else -> Unit
        }
    }

    /** The live controls send the player to the live edge or to the programme's start. */
    private val navigation = Observer<Event<NavigationEvent>> { event ->
        when (event.take()) {
            // Only GoLive and Restart reload; they change startOver, which load passes to the
            // media info service.
            NavigationEvent.GoLive -> startOver = false
            NavigationEvent.Restart -> startOver = true
            else -> return@Observer
        }
        // Reloading the selected asset fetches a new stream for the chosen start point.
        clear(null)
    }

    /** The stream's state as the controls' component takes it (PlaybackStateEvent). */
    private fun reportToControls(event: CorePlayerEvent?, player: ExoPlayer) {
        // An unknown duration (C.TIME_UNSET) counts as 0, so the controls never receive that
        // constant.
        val duration = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L
        // Wraps a millisecond value in the controls' PlaybackTrack type.
        fun track(ms: Long) = PlaybackTrack(ms, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (event is CorePlayerEvent.ErrorEvent) {
            component.dispatchAction(PlaybackStateEvent.UserError(event.error, event.error.errorCodeName, event.error.message, null, null, event.error.message))
        } else {
            // An ended stream counts as not playing even with playWhenReady still set, so the
            // controls show Paused.
            val playing = player.playWhenReady && player.playbackState != androidx.media3.common.Player.STATE_ENDED
            component.dispatchAction(if (playing) PlaybackStateEvent.Prepared(track(duration)) else PlaybackStateEvent.Paused)
        }
        // The live edge: of a live stream where the player is told it is; a started-over programme's
        // stream reaches it at its end; any other stream plays at it.
        val live = when {
            // Example: position 30000 ms and live offset 5000 ms put the live edge at 35000 ms.
            player.isCurrentMediaItemLive && player.currentLiveOffset != C.TIME_UNSET -> player.currentPosition + player.currentLiveOffset
            startOver -> duration
            else -> player.currentPosition
        }
        // The seekable range is the full duration only when both the player and the stream's
        // scrubbing rule allow seeking, else 0; the programme start is always reported as 0.
        component.dispatchAction(PlaybackStateEvent.Info(track(duration), track(player.currentPosition), track(live),
            track(if (player.isCurrentMediaItemSeekable && seekable) duration else 0L), track(0L), startOver, null, ""))
    }

    /** Drops what was loaded and starts the selected asset again. */
    fun clear(reason: Any?) {
        // Does nothing when no asset is selected.
        val asset = playerWrapper?.selected ?: return
        load(asset)
    }

    /** A channel plays from the start of the program on air (the live controls' start over). */
    var startOver = false

    /** The Play API session of the stream playing, if any. */
    private var sessionId: String? = null

    /** Whether the stream's scrubbing rule lets the user seek in it. */
    private var seekable = true

    /**
     * Handles only error events from the screen; all others are ignored.
     */
    fun dispatch(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.ErrorEvent -> {
                // The position is read before playback is stopped, then sent in whole seconds:
                // 61500 ms becomes 61.
                val position = player?.currentPosition ?: 0L
                playerWrapperCore?.controller?.stopPlayback()
                playbackTracker.track(PlayerEvent.PlaybackStopped)
                // The websocket stop is sent even when no session exists; its failure is only
                // logged.
                CoroutineScope(Dispatchers.IO).launch { runCatching { mediaInfoService.reportWebsocketStop() }.onFailure { AppLogger.d(it) } }
                val session = sessionId ?: return
                // Cleared before reporting, so a second error does not report the same session
                // twice.
                sessionId = null
                // The screen is ending, so the report outlives the view model's scope.
                CoroutineScope(Dispatchers.IO).launch {
                    runCatching { mediaInfoService.reportStop(session, (position / 1000).toInt()) }
                        .onFailure { AppLogger.d(it) }
                }
            }
            else -> Unit
        }
    }

    /**
     * The assetId update runs on the calling thread, and LiveData.setValue requires the main
     * thread, so load must be called there.
     */
    private fun load(asset: MediaAsset) {
        (playerWrapper?.assetId as MutableLiveData).value = asset.assetId
        // viewModelScope cancels an unfinished load when the view model is cleared.
        viewModelScope.launch {
            val info = try {
                // startOver is read here, which is why navigation changes it before calling clear.
                mediaInfoService.load(asset, startOver)
            } catch (e: Exception) {
                // Any failure ends the load, leaves the current stream as it is and goes to
                // errorEvents.
                AppLogger.e(e, "Could not start ${asset.assetId}")
                (errorEvents as MutableLiveData).value = Event(e)
                return@launch
            }
            // A refusal only posts deviceStatus; a playable stream waits for resumeProgress before
            // play.
            when (info) {
                is TnMediaInfoService.MediaInfo.Refused ->
                    (deviceStatus as MutableLiveData).value = Event(info.status)
                is TnMediaInfoService.MediaInfo.Playable -> play(info, asset, resumeProgress(asset))
            }
        }
    }

    /** The stored progress of an asset that keeps one (not live TV), fetched for the user first. */
    private suspend fun resumeProgress(asset: MediaAsset): ContentProgress? {
        // Live channels and stream assets never resume: null makes play start at position 0.
        if (asset is TorletroMediaAsset.LiveTv || asset is dk.soltanex.media.info.EitherMediaAsset.StreamMediaAsset) return null
        return try {
            val fetched = withContext(Dispatchers.IO) {
                // Waits for the RxJava result on an IO thread, keeping the main thread free.
                progressCache.client.fetchProgress(progressCache.currentId).blockingGet()
            }
            // Feeding the fetched list through the callback updates the cache that findProgress
            // reads next. Example: 96 % watched yields null, so play starts at 0; 40 % yields the
            // stored offset.
            ProgressListCallback(progressCache, asset.assetId).invoke(fetched)
            // A watched-through asset (95 % and more) starts again from the beginning.
            progressCache.findProgress(asset.assetId, null)?.takeUnless { it.percentage >= 95 }
        } catch (e: Exception) {
            // Any failure, the fetch included, starts playback from the beginning instead of
            // failing it.
            AppLogger.e(e, "No stored progress for ${asset.assetId}")
            null
        }
    }

    /** The player core (ExoPlayerCore) and its controller; the core's events come to [onCoreEvent]. */
    private fun createPlayerWrapper(): ExoPlayerMobileWrapper {
        // Declared first so the core's event callback can capture it; it is assigned before this
        // method returns.
        lateinit var wrapper: ExoPlayerMobileWrapper
        val tools = ExoPlayerTools(context, PlayerConfig(), featureConfig, EventLogger(), playApiRepository)
        // Every core event goes to onCoreEvent together with this wrapper.
        val core = ExoPlayerCore(context, tools, ExoPlayerErrorsLogger(), eventReporter, playbackTracker) { onCoreEvent(wrapper, it) }
        // The core's progress (every half second while playing) goes to the tracker and to the controls.
        val progress = object : EventListener {
            override fun track(event: BaseEvent) {
                playbackTracker.track(event)
                if (event is PlayerEvent.ProgressUpdated) reportToControls(null, core.player)
            }
        }
        // The reporter gets the progress listener, so progress events reach both the tracker and
        // the controls.
        wrapper = ExoPlayerMobileWrapper(PlaybackInfoReporter(core, eventReporter, progress))
        // Track changes on the stream go to publishTracks.
        wrapper.tracksListener = ::publishTracks
        return wrapper
    }

    /**
     * Each case updates its own outputs first; then every event refreshes the controls and the
     * buffer values.
     */
    private fun onCoreEvent(wrapper: ExoPlayerMobileWrapper, event: CorePlayerEvent) {
        val player = wrapper.controller.core.player
        when (event) {
            is CorePlayerEvent.ErrorEvent -> {
                AppLogger.e(event.error, "Playback failed: ${event.error.errorCodeName}")
                (errorEvents as MutableLiveData).value = Event(event.error)
            }
            // The core reports a stream played to its end as paused.
            CorePlayerEvent.PausedEvent -> {
                wrapper.controller.stopPlayback()
                playbackTracker.track(PlayerEvent.PlaybackEnded)
                (controlsState.playbackEvents as MutableLiveData).value = Event(Unit)
            }
            // The duration is published only when the player knows it, so observers never receive
            // C.TIME_UNSET.
            CorePlayerEvent.ReadyEvent, CorePlayerEvent.SeekEvent ->
                if (player.duration != C.TIME_UNSET) (playerWrapper?.duration as MutableLiveData).value = player.duration
            else -> Unit
        }
        // Runs for every core event, errors included, which reach the controls as UserError.
        reportToControls(event, player)
        (playerState?.bufferedPosition as MutableLiveData).value = player.bufferedPosition
        (playerState.bufferedPercentageAsLiveData as MutableLiveData).value = player.bufferedPercentage
        (playerState.bufferedPercentageAsLongAsLiveData as MutableLiveData).value = player.bufferedPercentage.toLong()
    }

    private fun play(info: TnMediaInfoService.MediaInfo.Playable, asset: MediaAsset, progress: ContentProgress?) {
        // Stored progress is in seconds: an offset of 125 starts at 125000 ms; no progress starts
        // at 0.
        val startPositionMs = (progress?.offsetInSeconds ?: 0) * 1000L
        // With a cast session connected the stream goes to the cast device instead of this phone.
        val castController = org.koin.core.context.GlobalContext.getOrNull()?.getOrNull<CastController>()
        // When Koin is not started or has no CastController, getOrNull yields null and the stream
        // plays locally. A successful cast only publishes the URL; sessionId, seekable and the
        // local player stay as they were.
        if (castController?.cast(asset, info.streamUrl, info.isLive, startPositionMs, info.sessionId) == true) {
            (streamUrl as MutableLiveData).value = info.streamUrl
            return
        }
        // The core is built once, for the first local stream, and reused for every later one.
        val wrapper = playerWrapperCore ?: createPlayerWrapper().also { playerWrapperCore = it }
        sessionId = info.sessionId
        seekable = info.seekable
        // Reset so the new stream's first track list applies the stored preferences again.
        preferencesApplied = false
        (streamUrl as MutableLiveData).value = info.streamUrl
        // A channel is LIVE_TV only while its stream is live, otherwise START_OVER; any asset not
        // matched here counts as ARCHIVE.
        val mediaType = when (asset) {
            is TorletroMediaAsset.LiveTv -> if (info.isLive) MediaType.LIVE_TV else MediaType.START_OVER
            is TorletroMediaAsset.Movie -> MediaType.MOVIE
            is TorletroMediaAsset.Episode -> MediaType.EPISODE
            is TorletroMediaAsset.Recorded -> MediaType.RECORDING
            is dk.soltanex.media.info.EitherMediaAsset.StreamMediaAsset -> MediaType.TRAILER
            else -> MediaType.ARCHIVE
        }
        // lastBookmark goes back to seconds; a stored maximum of 0 or less gives no duration.
        val playbackInfo = NativePlayerPlaybackInfo(
            CommonPlaybackInfo(
                info.streamUrl, mediaType, "", null, drmServerUrl = info.drmUrl, sessionId = info.sessionId, assetId = asset.assetId, assetName = "",
                lastBookmark = startPositionMs / 1000, durationInSeconds = progress?.maxOffsetInSeconds?.takeIf { it > 0 },
            )
        )
        // The tracker learns the playback info before the updater starts the stream.
        playbackTracker.track(PlayerEvent.PlaybackInfoSet(playbackInfo))
        PlaybackInfoUpdater(wrapper, playbackInfo).run()
    }

    /** The stream's tracks as the dialogs list them; an id names the group and the track in it. */
    private fun trackItems(tracks: Tracks, type: Int): List<PlayerTrackItem> =
        tracks.groups.withIndex().filter { it.value.type == type }.flatMap { (groupIndex, group) ->
            (0 until group.length).filter { group.isTrackSupported(it) }.map { index ->
                val format = group.getTrackFormat(index)
                // Ids pack group and position: track 3 of group 2 gets 203, which select splits
                // back with / and %. This stays unambiguous only while a group holds fewer than
                // TRACKS_PER_GROUP tracks; unsupported tracks are left out, but ids keep the
                // original index.
                PlayerTrackItem(
                    language = format.language.orEmpty(),
                    name = format.label ?: PlayerTrackItem.LanguageLabel.languageDisplayName(format.language),
                    isSelected = group.isTrackSelected(index),
                    type = type,
                    id = groupIndex * TRACKS_PER_GROUP + index,
                )
            }
        }

    /**
     * Guards the one-time preference choice per stream; play resets it.
     */
    private var preferencesApplied = false

    /**
     * Republishes both lists on every track change; the subtitle list gains an off row that is
     * selected when no text track is.
     */
    private fun publishTracks(tracks: Tracks) {
        val audio = trackItems(tracks, C.TRACK_TYPE_AUDIO)
        val text = trackItems(tracks, C.TRACK_TYPE_TEXT)
        playbackSource.setAudioTracks(audio)
        // No off row is added when the stream has no subtitles, so that list stays empty.
        playbackSource.setSubtitleTracks(
            if (text.isEmpty()) text
            else listOf(PlayerTrackItem("", context.getString(R.string.PlayerSubtitlesOff), text.none { it.isSelected }, type = C.TRACK_TYPE_TEXT, id = NO_TRACK_ID)) + text
        )
        // The user's stored preferences choose the tracks once per stream.
        if (!preferencesApplied && audio.isNotEmpty()) {
            // Set before selecting and only once audio tracks exist; without it, each later call
            // would reselect the preferred tracks over a choice made in the dialogs.
            preferencesApplied = true
            // Only tracks not already selected are changed, so a preferred track that is already
            // playing causes no reselection.
            playbackSource.findBestAudioMatch(ArrayList(audio))?.takeUnless { it.isSelected }?.let { select(it, C.TRACK_TYPE_AUDIO) }
            playbackSource.findBestSubtitleMatch(ArrayList(text))?.takeUnless { it.isSelected }?.let { select(it, C.TRACK_TYPE_TEXT) }
        }
    }

    /**
     * Works on the player's current track groups, so the id must come from the latest
     * publishTracks.
     */
    private fun select(track: PlayerTrack, type: Int) {
        val player = player ?: return
        val builder = player.trackSelectionParameters.buildUpon()
        // The off row (NO_TRACK_ID) disables the whole track type instead of selecting a track.
        if (track.isNone) {
            builder.setTrackTypeDisabled(type, true)
        } else {
            // An id whose group no longer exists leaves the selection unchanged.
            val group = player.currentTracks.groups.getOrNull(track.id / TRACKS_PER_GROUP) ?: return
            // Re-enabling the type undoes an earlier off choice before the override picks the
            // track.
            builder.setTrackTypeDisabled(type, false)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, track.id % TRACKS_PER_GROUP))
        }
        // The new parameters replace the old ones in one assignment.
        player.trackSelectionParameters = builder.build()
    }

    /**
     * Dialog choices arrive here; a null from take() selects nothing.
     */
    private val audioChoice = Observer<Event<PlayerTrack>> { event -> event.take()?.let { select(it, C.TRACK_TYPE_AUDIO) } }
    private val subtitleChoice = Observer<Event<PlayerTrack>> { event -> event.take()?.let { select(it, C.TRACK_TYPE_TEXT) } }

    /**
     * observeForever has no lifecycle owner, so each registration here must be removed in
     * onCleared.
     */
    init {
        component.navigationEvents.observeForever(navigation)
        component.playerEvents.observeForever(controlsEvents)
        playbackSource.selectedAudioTrack.observeForever(audioChoice)
        playbackSource.selectedSubtitleTrack.observeForever(subtitleChoice)
    }

    override fun onCleared() {
        component.navigationEvents.removeObserver(navigation)
        component.playerEvents.removeObserver(controlsEvents)
        component.onCleared()
        playbackSource.selectedAudioTrack.removeObserver(audioChoice)
        playbackSource.selectedSubtitleTrack.removeObserver(subtitleChoice)
        // tracksInfoJob is dropped, playback stopped and the ExoPlayer released; the core cannot
        // be used afterwards, hence the null below.
        playerWrapperCore?.let {
            it.tracksInfoJob = null
            it.controller.stopPlayback()
            it.controller.core.player.release()
        }
        playerWrapperCore = null
        super.onCleared()
    }

    /** The asset chosen for the player; a new choice while playing switches to it at once. */
    inner class PlayerWrapper(initial: MediaAsset) {
        var selected: MediaAsset? = initial
            private set
        val assetId: LiveData<String> = MutableLiveData()
        val duration: LiveData<Long> = MutableLiveData()

        /**
         * Takes the asset only when none is selected; an existing selection is kept.
         */
        fun addListener(asset: MediaAsset) {
            if (selected == null) {
                selected = asset
            }
        }

        fun selectAsset(asset: MediaAsset) {
            // A switch reloads only when a local player already exists and the id differs;
            // otherwise the asset is just stored for the next load.
            val switching = player != null && selected?.assetId != asset.assetId
            selected = asset
            if (switching) {
                // A newly chosen asset starts live, not from a programme's start.
                startOver = false
                load(asset)
            }
        }

        /**
         * Resets only the published duration; the selected asset stays.
         */
        fun clearSelection() {
            (duration as MutableLiveData).value = 0L
        }
    }

    class ControlsState {
        val fullscreenEvents: LiveData<Boolean> = MutableLiveData()
        val playbackEvents: LiveData<Event<Unit>> = MutableLiveData()
    }

    private companion object {
        /**
         * Track ids are group * 100 + index; NO_TRACK_ID is negative, so it never equals a packed
         * id.
         */
        const val TRACKS_PER_GROUP = 100
        /** The id of the subtitles' "off" row (PlayerTrackItem.isNone). */
        const val NO_TRACK_ID = -42
    }

    /** Where the player screen goes next (FragmentEventHandler): the player itself; the device sheet, a channel and an error are PlayerViewModel's UiEffects. */
    sealed class Navigation {
        object Player : Navigation()
    }

    class PlayerState {
        val bufferedPosition: LiveData<Long> = MutableLiveData()
        val bufferedPercentageAsLiveData: LiveData<Int> = MutableLiveData()
        val bufferedPercentageAsLongAsLiveData: LiveData<Long> = MutableLiveData()
    }
}
