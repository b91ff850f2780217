/*
 * Turns each playback state event into LiveData for the controls. dispatchAction maps the event,
 * tracks it and folds it into a private TvGuideState, then republishes play/pause visibility,
 * clickability, controls state and seek bar data. The skip buttons read that same state, so they
 * act on the position from the last event dispatched. Media loading, playback end and media info
 * are forwarded as player session events. Two small observers follow, one for the expanded state
 * and one for controls visibility.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import timber.log.Timber

/**
 * The playback controls' component (a movie, an episode, an archive program): play and pause, 10
 * seconds back and forward, and the seek bar's position in the stream.
 */
class PlaybackControlsComponent(config: ComponentConfig) : BaseComponent(config) {
    @JvmField val showControls = MutableLiveData(true)
    @JvmField val showThirdImage = MutableLiveData(false)
    @JvmField val showFourthImage = MutableLiveData(true)
    @JvmField val imagesClickable = MutableLiveData(false)
    val seekBarData = MutableLiveData<SeekBarData>()
    val controlsState = MutableLiveData<PlayerControlsState>()
    private var state = TvGuideState()

    /** What the seek bar shows: positions in the stream, the labels at its ends, whether it can be dragged. */
    data class SeekBarData(
        val duration: MediaDuration,
        val maxSeek: MediaDuration,
        val progress: MediaDuration,
        val live: MediaDuration,
        val startDateLabel: MediaDuration,
        val endDateLabel: String,
        val isDraggable: Boolean,
    )

    /** 10 seconds back. */
    fun onFirstImageClick() = seek(state.position - SKIP_MS)

    /** 10 seconds forward. */
    fun onSecondImageClick() = seek(state.position + SKIP_MS)

    private fun seek(position: Long) {
        // A stream whose scrubbing rule lets no seeking has nothing seekable.
        if (state.seekable <= 0) return
        // Clamped to the seekable range: at 5000 ms, back gives -5000 and 0 is sent; at 55000 ms
        // with 60000 seekable, forward gives 65000 and 60000 is sent.
        val to = MediaDuration(position.coerceIn(0, state.seekable))
        playerEvents.value = Event(PlayerSessionEvent.SeekProgress(MediaDuration(0), to, ScrubbingRights.Limited, false, MediaDuration(state.seekable)))
    }

    override fun loadMediaAsset(mediaAsset: MediaAsset, startPlaying: Boolean) {
        playerEvents.value = Event(PlayerSessionEvent.MediaAssetLoaded(mediaAsset, startPlaying))
    }

    override fun dispatchAction(action: PlaybackStateEvent) {
        val mapped = ActionMapper().map(action)
        config.track(mapped)
        // The state is reduced before anything is published, so every value below reflects this
        // event.
        state = state.reduce(mapped)
        val controls = state.toControlsState()
        showThirdImage.value = controls.showPause
        showFourthImage.value = controls.showPlay
        // Play/pause taps stay disabled until a positive duration is known, even when the controls
        // state allows them.
        imagesClickable.value = controls.enabledPlayPause && state.duration > 0
        controlsState.value = controls
        // Positions are in milliseconds, and the end label turns the duration into seconds, so
        // 3,725,000 ms reads 1:02:05. Dragging is allowed only when the seekable range is
        // positive.
        seekBarData.value = SeekBarData(
            duration = MediaDuration(state.duration), maxSeek = MediaDuration(state.seekable),
            progress = MediaDuration(state.position), live = MediaDuration(state.live),
            startDateLabel = MediaDuration(state.position), endDateLabel = time(state.duration / 1000),
            isDraggable = state.seekable > 0,
        )
    }

    override fun onPlaybackEnded(isEnabled: Boolean) {
        // With isEnabled false, the end is dropped and no event goes out.
        if (isEnabled) playerEvents.value = Event(PlayerSessionEvent.Ended)
    }

    override fun onMediaInfo(mediaId: String?, mediaType: String?, duration: MediaDuration) {
        playerEvents.value = Event(PlayerSessionEvent.MediaInfo2(mediaId, mediaType, duration))
    }

    private companion object {
        const val SKIP_MS = 10_000L
        /**
         * Hours are neither padded nor capped: 36,000 s gives 10:00:00.
         */
        fun time(seconds: Long) = "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}

/** The expanded (fullscreen) state of the playback controls, as it changes. */
class ExpandedHandler(private val kind: Int) : (Boolean) -> kotlin.Unit {
    override fun invoke(expanded: Boolean) {
        // Only logs; the expanded state is not stored anywhere.
        Timber.i("Playback controls $kind expanded: $expanded")
    }
}

/** Shows the playback controls in the orientation whose controls the state shows. */
class ControlsStateObserver(private val fragment: androidx.fragment.app.Fragment) : androidx.lifecycle.Observer<PlayerControlsState> {
    override fun onChanged(value: PlayerControlsState) {
        // Any orientation other than portrait, including undefined, uses the landscape flag; when
        // the fragment has no view yet, nothing changes.
        val portrait = fragment.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
        fragment.view?.visibility = if (if (portrait) value.showControlsPort else value.showControlsLands) android.view.View.VISIBLE else android.view.View.GONE
    }
}
