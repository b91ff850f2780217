package unnamed

import android.content.Context
import androidx.annotation.OptIn
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.lifecycle.Observer
import dk.soltanex.player.tracks.data.PlayerTrack
import dk.soltanex.player.tracks.data.PlayerTrackItem
import yiuo.mobile.tv.R
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.soltanex.progress.ProgressCache
import dk.soltanex.progress.ProgressListCallback
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * The player screen's state: which asset plays, its stream (found through [TnMediaInfoService])
 * on the device's player, and the events the screen reacts to. A device or stream limit stops the
 * start and is given on [deviceStatus]. A movie, episode or archive program resumes from the
 * user's stored progress ([ProgressCache]), and its position goes to the bookmark tracker. The
 * stream's audio and subtitle tracks are offered through [PlaybackSource2] (the track dialogs);
 * a track chosen there, or the best match of the user's stored preferences, is played.
 */
class TnPlayerViewModel<A : MediaAsset>(
    mediaAsset: A,
    private val mediaInfoService: TnMediaInfoService,
    private val context: Context,
    private val progressCache: ProgressCache,
    private val playbackTracker: EventListener,
    private val playbackSource: PlaybackSource2,
) : ViewModel() {

    val playerWrapper: PlayerWrapper? = PlayerWrapper(mediaAsset)
    val controlsState = ControlsState()
    val playerState: PlayerState? = PlayerState()
    val errorEvents: LiveData<Event<Throwable>> = MutableLiveData()
    val deviceStatus: LiveData<Event<DeviceStatus>> = MutableLiveData()
    val castEvents: LiveData<Event<Unit>> = MutableLiveData()

    /** The stream being played, once found. */
    val streamUrl: LiveData<String> = MutableLiveData()

    var player: ExoPlayer? = null
        private set

    /** Drops what was loaded and starts the selected asset again. */
    fun clear(reason: Any?) {
        val asset = playerWrapper?.selected ?: return
        load(asset)
    }

    /** The Play API session of the stream playing, if any. */
    private var sessionId: String? = null

    fun dispatch(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.ErrorEvent -> {
                val position = player?.currentPosition ?: 0L
                reportProgress()
                progressJob?.cancel()
                playbackTracker.track(PlayerEvent.PlaybackStopped)
                player?.stop()
                CoroutineScope(Dispatchers.IO).launch { runCatching { mediaInfoService.reportWebsocketStop() }.onFailure { AppLogger.d(it) } }
                val session = sessionId ?: return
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

    private fun load(asset: MediaAsset) {
        (playerWrapper?.assetId as MutableLiveData).value = asset.assetId
        viewModelScope.launch {
            val info = try {
                mediaInfoService.load(asset)
            } catch (e: Exception) {
                AppLogger.e(e, "Could not start ${asset.assetId}")
                (errorEvents as MutableLiveData).value = Event(e)
                return@launch
            }
            when (info) {
                is TnMediaInfoService.MediaInfo.Refused ->
                    (deviceStatus as MutableLiveData).value = Event(info.status)
                is TnMediaInfoService.MediaInfo.Playable -> play(info, asset, resumePositionMs(asset))
            }
        }
    }

    /** The stored progress of an asset that keeps one (not live TV), fetched for the user first. */
    private suspend fun resumePositionMs(asset: MediaAsset): Long {
        if (asset is TorletroMediaAsset.LiveTv) return 0L
        return try {
            val fetched = withContext(Dispatchers.IO) {
                progressCache.client.fetchProgress(progressCache.currentId).blockingGet()
            }
            ProgressListCallback(progressCache, asset.assetId).invoke(fetched)
            // A watched-through asset (95 % and more) starts again from the beginning.
            val progress = progressCache.findProgress(asset.assetId, null)?.takeUnless { it.percentage >= 95 }
            (progress?.offsetInSeconds ?: 0) * 1000L
        } catch (e: Exception) {
            AppLogger.e(e, "No stored progress for ${asset.assetId}")
            0L
        }
    }

    private var progressJob: Job? = null

    private fun reportProgress() {
        val player = player ?: return
        if (player.duration == C.TIME_UNSET) return
        playbackTracker.track(
            PlayerEvent.ProgressUpdated(
                PlaybackTrack(player.currentPosition, TimeUnit.MILLISECONDS),
                PlaybackTrack(player.duration, TimeUnit.MILLISECONDS),
            )
        )
    }

    @OptIn(UnstableApi::class)
    private fun play(info: TnMediaInfoService.MediaInfo.Playable, asset: MediaAsset, startPositionMs: Long) {
        // With a cast session connected the stream goes to the cast device instead of this phone.
        val castController = org.koin.core.context.GlobalContext.getOrNull()?.getOrNull<CastController>()
        if (castController?.cast(asset, info.streamUrl, info.isLive, startPositionMs, info.sessionId) == true) {
            (streamUrl as MutableLiveData).value = info.streamUrl
            return
        }
        val player = player ?: ExoPlayer.Builder(context).build().also { created ->
            created.addListener(stateListener)
            player = created
        }
        val item = MediaItem.Builder().setUri(info.streamUrl).apply {
            if (info.isLive) {
                setLiveConfiguration(MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(1000).build())
            }
        }.build()
        AppLogger.info("PLAYING: ${info.streamUrl}")
        sessionId = info.sessionId
        preferencesApplied = false
        (streamUrl as MutableLiveData).value = info.streamUrl
        val mediaType = when (asset) {
            is TorletroMediaAsset.LiveTv -> MediaType.LIVE_TV
            is TorletroMediaAsset.Movie -> MediaType.MOVIE
            is TorletroMediaAsset.Episode -> MediaType.EPISODE
            is TorletroMediaAsset.Recorded -> MediaType.RECORDING
            else -> MediaType.ARCHIVE
        }
        playbackTracker.track(
            PlayerEvent.PlaybackInfoSet(
                NativePlayerPlaybackInfo(
                    CommonPlaybackInfo(info.streamUrl, mediaType, "", null, sessionId = info.sessionId, assetId = asset.assetId, assetName = "", lastBookmark = startPositionMs / 1000)
                )
            )
        )
        player.setMediaItem(item, startPositionMs)
        player.playWhenReady = true
        player.prepare()
        progressJob?.cancel()
        progressJob = viewModelScope.launch {
            while (isActive) {
                delay(1000)
                reportProgress()
            }
        }
    }

    private val stateListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val player = player ?: return
            if (playbackState == Player.STATE_READY && player.duration != C.TIME_UNSET) {
                (playerWrapper?.duration as MutableLiveData).value = player.duration
            }
            if (playbackState == Player.STATE_ENDED) {
                reportProgress()
                playbackTracker.track(PlayerEvent.PlaybackEnded)
                (controlsState.playbackEvents as MutableLiveData).value = Event(Unit)
            }
            (playerState?.bufferedPosition as MutableLiveData).value = player.bufferedPosition
            (playerState.bufferedPercentageAsLiveData as MutableLiveData).value = player.bufferedPercentage
            (playerState.bufferedPercentageAsLongAsLiveData as MutableLiveData).value = player.bufferedPercentage.toLong()
        }

        override fun onTracksChanged(tracks: Tracks) {
            publishTracks(tracks)
        }

        override fun onPlayerError(error: PlaybackException) {
            AppLogger.e(error, "Playback failed: ${error.errorCodeName}")
            (errorEvents as MutableLiveData).value = Event(error)
        }
    }

    /** The stream's tracks as the dialogs list them; an id names the group and the track in it. */
    private fun trackItems(tracks: Tracks, type: Int): List<PlayerTrackItem> =
        tracks.groups.withIndex().filter { it.value.type == type }.flatMap { (groupIndex, group) ->
            (0 until group.length).filter { group.isTrackSupported(it) }.map { index ->
                val format = group.getTrackFormat(index)
                PlayerTrackItem(
                    language = format.language.orEmpty(),
                    name = format.label ?: PlayerTrackItem.LanguageLabel.languageDisplayName(format.language),
                    isSelected = group.isTrackSelected(index),
                    type = type,
                    id = groupIndex * TRACKS_PER_GROUP + index,
                )
            }
        }

    private var preferencesApplied = false

    private fun publishTracks(tracks: Tracks) {
        val audio = trackItems(tracks, C.TRACK_TYPE_AUDIO)
        val text = trackItems(tracks, C.TRACK_TYPE_TEXT)
        playbackSource.setAudioTracks(audio)
        playbackSource.setSubtitleTracks(
            if (text.isEmpty()) text
            else listOf(PlayerTrackItem("", context.getString(R.string.PlayerSubtitlesOff), text.none { it.isSelected }, type = C.TRACK_TYPE_TEXT, id = NO_TRACK_ID)) + text
        )
        // The user's stored preferences choose the tracks once per stream.
        if (!preferencesApplied && audio.isNotEmpty()) {
            preferencesApplied = true
            playbackSource.findBestAudioMatch(ArrayList(audio))?.takeUnless { it.isSelected }?.let { select(it, C.TRACK_TYPE_AUDIO) }
            playbackSource.findBestSubtitleMatch(ArrayList(text))?.takeUnless { it.isSelected }?.let { select(it, C.TRACK_TYPE_TEXT) }
        }
    }

    private fun select(track: PlayerTrack, type: Int) {
        val player = player ?: return
        val builder = player.trackSelectionParameters.buildUpon()
        if (track.isNone) {
            builder.setTrackTypeDisabled(type, true)
        } else {
            val group = player.currentTracks.groups.getOrNull(track.id / TRACKS_PER_GROUP) ?: return
            builder.setTrackTypeDisabled(type, false)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, track.id % TRACKS_PER_GROUP))
        }
        player.trackSelectionParameters = builder.build()
    }

    private val audioChoice = Observer<Event<PlayerTrack>> { event -> event.take()?.let { select(it, C.TRACK_TYPE_AUDIO) } }
    private val subtitleChoice = Observer<Event<PlayerTrack>> { event -> event.take()?.let { select(it, C.TRACK_TYPE_TEXT) } }

    init {
        playbackSource.selectedAudioTrack.observeForever(audioChoice)
        playbackSource.selectedSubtitleTrack.observeForever(subtitleChoice)
    }

    override fun onCleared() {
        playbackSource.selectedAudioTrack.removeObserver(audioChoice)
        playbackSource.selectedSubtitleTrack.removeObserver(subtitleChoice)
        player?.release()
        player = null
        super.onCleared()
    }

    /** The asset chosen for the player; a new choice while playing switches to it at once. */
    inner class PlayerWrapper(initial: MediaAsset) {
        var selected: MediaAsset? = initial
            private set
        val assetId: LiveData<String> = MutableLiveData()
        val duration: LiveData<Long> = MutableLiveData()

        fun addListener(asset: MediaAsset) {
            if (selected == null) {
                selected = asset
            }
        }

        fun selectAsset(asset: MediaAsset) {
            val switching = player != null && selected?.assetId != asset.assetId
            selected = asset
            if (switching) {
                load(asset)
            }
        }

        fun clearSelection() {
            (duration as MutableLiveData).value = 0L
        }
    }

    class ControlsState {
        val fullscreenEvents: LiveData<Boolean> = MutableLiveData()
        val playbackEvents: LiveData<Event<Unit>> = MutableLiveData()
    }

    private companion object {
        const val TRACKS_PER_GROUP = 100
        /** The id of the subtitles' "off" row (PlayerTrackItem.isNone). */
        const val NO_TRACK_ID = -42
    }

    class PlayerState {
        val bufferedPosition: LiveData<Long> = MutableLiveData()
        val bufferedPercentageAsLiveData: LiveData<Int> = MutableLiveData()
        val bufferedPercentageAsLongAsLiveData: LiveData<Long> = MutableLiveData()
    }
}
