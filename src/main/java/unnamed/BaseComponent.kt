/*
 * Sets the contract between the player and its control components: the player pushes assets,
 * playback actions, the end of playback and stream info in through the abstract methods, and the
 * component answers through two LiveData streams of one-shot events.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable

/** What the controls' components are given: the tracker of their actions. */
class ComponentConfig(private val tracker: EventListener) : EventListener by tracker

/**
 * A player controls' component: the player hands it the asset, its events and the stream's info;
 * it hands the player its events ([playerEvents]) and where to go ([navigationEvents]).
 */
abstract class BaseComponent(val config: ComponentConfig) {
    /**
     * JvmField exposes this as a plain field to Java callers.
     */
    @JvmField val playerEvents: MutableLiveData<Event<PlayerSessionEvent>> = MutableLiveData()
    val navigationEvents: MutableLiveData<Event<NavigationEvent>> = MutableLiveData()
    val disposables = CompositeDisposable()

    open fun onCleared() {
        // Disposes every subscription added so far; anything added after this is disposed at once.
        disposables.dispose()
    }

    abstract fun loadMediaAsset(mediaAsset: MediaAsset, startPlaying: Boolean)

    abstract fun dispatchAction(action: PlaybackStateEvent)

    abstract fun onPlaybackEnded(isEnabled: Boolean)

    abstract fun onMediaInfo(mediaId: String?, mediaType: String?, duration: MediaDuration)
}

/** A length of the stream: [value] in milliseconds. */
data class MediaDuration(val value: Long) {
    val millis: Long get() = value
    /**
     * For example, 1500 milliseconds give 1.5 seconds.
     */
    val seconds: Double get() = value / 1000.0
}

/** What the live controls' seek bar shows: positions in the programme, the live edge, how far behind live. */
data class PlayerUiState(
    val publishPoint: MediaDuration,
    val timeBehindLive: MediaDuration,
    val currentPosition: MediaDuration,
    val restartPosition: MediaDuration,
    val duration: MediaDuration,
    val errorMessage: String,
    val fastForwardEnabled: Boolean,
)
