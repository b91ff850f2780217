/*
 * Formats a playback state's buffering percentage as a label, so 42 becomes "42%".
 */
package dk.torletro.play.playback

import androidx.arch.core.util.Function
import dk.torletro.play.PlaybackState
import dk.torletro.play.PlaybackViewProcessor

internal class BufferingTextMapper(private val processor: PlaybackViewProcessor) : Function<PlaybackState, String> {
    override fun apply(input: PlaybackState): String {
            return input.bufferingPercent?.let {
                // Zero and null percentages both give an empty string, so no label shows.
                if (it != 0) {
                    String.format("%d%%", it)
                } else {
                    ""
                }
            } ?: ""
    }
}
