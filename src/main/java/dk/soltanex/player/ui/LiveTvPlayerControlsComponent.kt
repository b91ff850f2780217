/*
 * Adapts a TvGuideController store for the live TV controls UI. The init block subscribes to the
 * store's state stream and its action stream on the Android main thread and adds both
 * subscriptions to disposables. Each state becomes LiveData flags plus a PlayerUiState whose
 * seconds are multiplied by 1000, and a Close action sets the channel list closed. Outgoing
 * requests go back through actionDispatcher, which is the same store. Player events are posted to
 * playerEvents, and navigation changes are set on navigationEvents.
 */
package dk.soltanex.player.ui

import unnamed.ActionMapper
import unnamed.AnalyticsTracker
import unnamed.BaseComponent
import unnamed.ComponentConfig
import unnamed.MediaDuration
import unnamed.Event
import timber.log.Timber
import unnamed.MediaAsset
import androidx.lifecycle.MutableLiveData
import unnamed.NavigationEvent
import unnamed.PlayerAction
import unnamed.PlaybackStateEvent
import unnamed.PlayerSessionEvent
import unnamed.PlayerControlsState
import unnamed.PlayerUiState
import unnamed.TvGuideAction
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.TvGuideController

class LiveTvPlayerControlsComponent(
    store: TvGuideController,
    config: ComponentConfig
) : BaseComponent(config) {

    /**
     * The same object as store, exposed so the fragment can dispatch through it.
     */
    val actionDispatcher: TvGuideController = store

    /**
     * Replaced with a new PlayerUiState on every store state; the fragment's seek bar reads it.
     */
    val uiStateLiveData: MutableLiveData<PlayerUiState> = MutableLiveData()
    @JvmField val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val isPlaying: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val isPaused: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val isSeekable: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val isLive: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as null, and in this class it is only ever set to false; the fragment opens the guide
     * when it becomes true.
     */
    val isChannelListOpen: MutableLiveData<Boolean?> = MutableLiveData()
    val progressPosition: MutableLiveData<Int> = MutableLiveData()
    val volumeLevel: MutableLiveData<Int> = MutableLiveData()
    val bufferedPosition: MutableLiveData<Int> = MutableLiveData()
    val isMuted: MutableLiveData<Boolean> = MutableLiveData()
    val isFullscreen: MutableLiveData<Boolean> = MutableLiveData()
    val selectedTrackIndex: MutableLiveData<Int?> = MutableLiveData()
    val title: MutableLiveData<String?> = MutableLiveData()
    @JvmField val isControlsVisible: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val isAdPlaying: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val isCastActive: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val isRecording: MutableLiveData<Boolean> = MutableLiveData()

    private val actionMapper = ActionMapper()
    private val analyticsTracker =
        AnalyticsTracker(
            config
        )

    /**
     * Dispatches Close and posts ErrorEvent before super.onCleared runs.
     */
    override fun onCleared() {
        actionDispatcher.dispatch(PlayerAction.Close)
        playerEvents.postValue(Event(PlayerSessionEvent.ErrorEvent()))
        super.onCleared()
    }

    override fun loadMediaAsset(mediaAsset: MediaAsset, startPlaying: Boolean) {
        playerEvents.postValue(Event(PlayerSessionEvent.MediaAssetLoaded(mediaAsset, startPlaying)))
    }

    /**
     * Runs in a fixed order: map, then track, then dispatch, so analytics sees each mapped action
     * before the store does.
     */
    override fun dispatchAction(action: PlaybackStateEvent) {
        val mappedAction = actionMapper.map(action)
        analyticsTracker.track(mappedAction)
        actionDispatcher.dispatch(mappedAction)
    }

    /**
     * When false, nothing is posted.
     */
    override fun onPlaybackEnded(isEnabled: Boolean) {
        if (isEnabled) {
            playerEvents.postValue(Event(PlayerSessionEvent.Ended))
        }
    }

    override fun onMediaInfo(mediaId: String?, mediaType: String?, duration: MediaDuration) {
        playerEvents.postValue(
            Event(
                PlayerSessionEvent.MediaInfo2(
                    mediaId,
                    mediaType,
                    duration
                )
            )
        )
    }

    /**
     * navigationEvents uses setValue, which LiveData allows only on the main thread, while
     * playerEvents uses postValue, which may be called from any thread.
     */
    fun restartFromBeginning() {
        actionDispatcher.dispatch(PlayerAction.Restart)
        navigationEvents.value = Event(NavigationEvent.Restart)
    }

    fun showChannelList() {
        playerEvents.postValue(Event(PlayerSessionEvent.Prepared))
    }

    /**
     * Posts Ended; the seek bar's rewind callback calls this.
     */
    fun showControls() {
        playerEvents.postValue(Event(PlayerSessionEvent.Ended))
    }

    fun goLive() {
        actionDispatcher.dispatch(PlayerAction.GoLive)
        navigationEvents.value = Event(NavigationEvent.GoLive)
    }

    fun showNextItem() {
        playerEvents.postValue(Event(PlayerSessionEvent.Idle))
        navigationEvents.value = Event(NavigationEvent.NextItem)
    }

    /** What the controls show, from the store's state (positions in seconds). */
    private fun onStateChanged(state: PlayerControlsState) {
        // isPlaying mirrors showPause and isPaused mirrors showPlay.
        isPlaying.value = state.showPause
        isPaused.value = state.showPlay
        isSeekable.value = state.isSeekingEnabled
        isLive.value = state.showLiveControls
        // showGoBackToLivePort also drives fastForwardEnabled below.
        isControlsVisible.value = state.showGoBackToLivePort
        // The sw600dp-land binding shows its controls row while this is true; a tap on it hides them.
        isLoading.value = state.showControlsLands
        progressPosition.value = state.progress
        // Clamped at zero. With live 3600 and progress 3540 it gives 60, which becomes 60000;
        // progress 3700 gives 0.
        val behindLive = (state.live - state.progress).coerceAtLeast(0)
        uiStateLiveData.value = PlayerUiState(
            publishPoint = MediaDuration(state.live * 1000L),
            timeBehindLive = MediaDuration(behindLive * 1000L),
            currentPosition = MediaDuration(state.progress * 1000L),
            restartPosition = MediaDuration(state.startInSeconds * 1000L),
            duration = MediaDuration(state.duration * 1000L),
            errorMessage = state.errorMessage,
            fastForwardEnabled = state.showGoBackToLivePort,
        )
    }

    /** Closing the controls closes the channel list. */
    private fun onActionDispatched(action: TvGuideAction) {
        // Only Close is handled; every other action is ignored.
        if (action == PlayerAction.Close) isChannelListOpen.value = false
    }

    init {
        // observeOn(mainThread) lets the handlers use setValue on LiveData. Errors are logged
        // through Timber, and the Disposable is added to disposables.
        store.store.state.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { state -> onStateChanged(state) },
            Timber.Forest::e
        ).also(disposables::add)

        // hide() passes the actions on without exposing the source stream's own type.
        store.eventHandler.actions.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
            { action -> onActionDispatched(action) },
            Timber.Forest::e
        ).also(disposables::add)
    }
}
