/*
 * Maps a playback state to an Event that is true when its info text is neither null nor empty.
 */
package dk.torletro.play.controls

import androidx.arch.core.util.Function
import unnamed.Event
import dk.torletro.play.PlaybackState

internal object TextPresenceMapper : Function<PlaybackState, Event<Boolean>> {
    override fun apply(input: PlaybackState): Event<Boolean> {
        val hasText = !input.infoText.isNullOrEmpty()
        return Event(hasText)
    }
}
