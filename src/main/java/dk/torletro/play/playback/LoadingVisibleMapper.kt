/*
 * Passes a playback state's isLoading flag straight through as the loading indicator's visibility.
 */
package dk.torletro.play.playback

import androidx.arch.core.util.Function
import dk.torletro.play.PlaybackState
import dk.torletro.play.PlaybackViewProcessor

internal class LoadingVisibleMapper(private val processor: PlaybackViewProcessor) : Function<PlaybackState, Boolean> {
    override fun apply(input: PlaybackState): Boolean {
        return input.isLoading
    }
}
