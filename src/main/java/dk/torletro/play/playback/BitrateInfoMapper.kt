/*
 * Builds multi-line bitrate debug text from a playback state, but only while the processor's
 * showBitrateInfo flag is set.
 */
package dk.torletro.play.playback

import androidx.arch.core.util.Function
import dk.torletro.play.PlaybackState
import dk.torletro.play.PlaybackViewProcessor

internal class BitrateInfoMapper(private val processor: PlaybackViewProcessor) : Function<PlaybackState, String> {
    override fun apply(input: PlaybackState): String {
            return if (processor.showBitrateInfo)
                // Missing bitrate info yields an empty string, the same result as when the flag is
                // off.
                input.bitrateInfo?.run {
                    "Current bandwidth: $bandwidth" +
                            "\nbit/s streaming alternate: $streamingAlternate" +
                            "\nbit/s MaxBitrate: $maxBitrate" +
                            "\nScore: $score" +
                            "\nCodecsType: $codecsType"
                } ?: ""
            else {
                ""
            }
        }
}
