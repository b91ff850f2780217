/*
 * Playback options per content kind; a live program defaults to not upcoming, the others carry a
 * continue-playing flag.
 */
package unnamed

sealed class EpisodeOptions {
    data class LiveProgram(
        val upcoming: Boolean
    ) : EpisodeOptions() {
        constructor() : this(false)
    }

    data class Movie(
        val continuePlaying: Boolean
    ) : EpisodeOptions()

    data class Program(
        val continuePlaying: Boolean
    ) : EpisodeOptions()

    data class Series(
        val continuePlaying: Boolean
    ) : EpisodeOptions()
}
