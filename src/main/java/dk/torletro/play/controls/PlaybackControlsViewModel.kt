/*
 * Base view model for playback controls. Subclasses set up their controls when the observed
 * lifecycle is created and refresh playback on each resume. It exposes commands and playback state
 * as LiveData and derives hasInfoText from the state through TextPresenceMapper. The hooks only
 * run if the view model is added as a lifecycle observer.
 */
package dk.torletro.play.controls

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import unnamed.Event
import dk.torletro.play.PlaybackCommand
import dk.torletro.play.PlaybackInfoStore
import dk.torletro.play.PlaybackState

abstract class PlaybackControlsViewModel(
    val playbackInfoStore: PlaybackInfoStore
) : ViewModel(), LifecycleObserver {

    val commands = MutableLiveData<Event<PlaybackCommand>>()
    val playbackState = MutableLiveData<PlaybackState>()

    /**
     * This emits a new Event for every playbackState value. The Event is true only when that
     * state's infoText is non-empty.
     */
    val hasInfoText: LiveData<Event<Boolean>> = playbackState.map(TextPresenceMapper::apply)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        setupControls()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        refreshPlayback()
    }

    abstract fun setupControls()

    abstract fun refreshPlayback()
}
