/*
 * Playback view model that holds player commands and state as LiveData. It derives loading
 * visibility, bitrate debug text and buffering text from the state through mappers that share the
 * given processor. Each derived value recomputes whenever playbackState changes. On every
 * lifecycle resume it emits a Resume command, which only happens when it is registered as a
 * lifecycle observer.
 */
package dk.torletro.play.playback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import unnamed.Event
import dk.torletro.play.PlaybackCommand
import dk.torletro.play.PlaybackState
import dk.torletro.play.PlaybackViewProcessor

/**
 * To be the main interface to player callbacks and controls
 */
class PlaybackViewModel(playbackViewProcessor: PlaybackViewProcessor) : ViewModel(), LifecycleObserver {
    private val _commands = MutableLiveData<Event<PlaybackCommand>>()
    private val _playbackState = MutableLiveData<PlaybackState>()

    val commands: MutableLiveData<Event<PlaybackCommand>>
        get() = _commands

    val playbackState: MutableLiveData<PlaybackState>
        get() =_playbackState

    /**
     * Each mapper is created once, during construction, and reused for every state update.
     */
    val isLoadingVisible: LiveData<Boolean> =
        playbackState.map(LoadingVisibleMapper(playbackViewProcessor)::apply)

    val bitrateInfo: LiveData<String> =
        playbackState.map(BitrateInfoMapper(playbackViewProcessor)::apply)

    val bufferingText: LiveData<String> =
        playbackState.map(BufferingTextMapper(playbackViewProcessor)::apply)


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Assigning value instead of posting delivers the command synchronously and must happen on
        // the main thread, where lifecycle callbacks run.
        _commands.value = Event(PlaybackCommand.Resume)
    }

    companion object
}
