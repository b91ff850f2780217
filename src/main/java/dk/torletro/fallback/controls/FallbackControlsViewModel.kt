/*
 * Controls view model that sends playback commands as one-shot Events through the inherited
 * commands holder. Setup plays the stored playback info, and refresh sends a plain Refresh
 * command.
 */
package dk.torletro.fallback.controls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dk.torletro.play.controls.PlaybackControlsViewModel
import unnamed.PlaybackAction.Play
import unnamed.PlaybackAction.Refresh
import unnamed.Event
import dk.torletro.play.PlaybackCommand
import dk.torletro.play.PlaybackInfoStore

class FallbackControlsViewModel(playbackInfoStore: PlaybackInfoStore) : PlaybackControlsViewModel(playbackInfoStore) {

  class Factory(private val infoStore: PlaybackInfoStore) : ViewModelProvider.Factory {

    /**
     * Ignores vmClass and returns a FallbackControlsViewModel for any request, cast without a
     * check.
     */
    override fun <T : ViewModel> create(vmClass: Class<T>): T = FallbackControlsViewModel(infoStore) as T
  }

  override fun setupControls() {
    // checkNotNull throws IllegalStateException when the store holds no info, so the store must be
    // filled before setup.
    commands.value = Event(PlaybackCommand(Play(checkNotNull(playbackInfoStore.get()))))
  }

  override fun refreshPlayback() {
    commands.value = Event(PlaybackCommand(Refresh))
  }

}
