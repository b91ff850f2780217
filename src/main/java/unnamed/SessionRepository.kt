/*
 * Formats player track names for display and keeps the latest subtitle and audio lists, passing
 * each list on to playbackSource. An audio list gets a leading off entry when no track in it has
 * isNone set. Clearing the repository publishes a close event through playbackSource.
 */
package unnamed

import dk.soltanex.player.tracks.data.DefaultSubtitleList
import dk.soltanex.player.tracks.data.PlayerTrack
import dk.soltanex.player.tracks.data.PlayerTrackItem

import java.util.Locale

class SessionRepository(val playbackSource: PlaybackSource) : DisposableNode() {
    companion object {
        /**
         * Replacements run in the order oe, aa, ae, underscore, then the NONE key, and only then
         * is the first character capitalised. For example, "norsk_bokmaal", holding no NONE key,
         * becomes "norsk bokmål" and then "Norsk bokmål".
         */
        fun formatTrackName(name: String): String {
            fun String.replaceDash(): String = replace("_", " ")
            fun String.replaceAA(): String = replace("aa", "å")
            fun String.replaceAE(): String = replace("ae", "æ")
            fun String.replaceOE(): String = replace("oe", "ø")
            fun String.replaceNone(): String = replace(DefaultSubtitleList.NONE.key, "Fra")

            val locale = Locale.getDefault()
            val capitalizedName = name.replaceOE().replaceAA().replaceAE().replaceDash().replaceNone().takeIf { it.isNotEmpty() }
                    ?.replaceFirstChar { char ->
                        if (char.isLowerCase()) {
                            val title = char.titlecaseChar()
                            // Uses the titlecase form only where it differs from the uppercase
                            // one; otherwise it uppercases with the default locale.
                            if (title != char.uppercaseChar()) title.toString() else char.toString().uppercase(locale)
                        } else {
                            char.toString()
                        }
                    }
                    ?: name // fallback to normal string if string is of length 0
            return capitalizedName
        }
    }

    // Latest formatted track lists.
    var subtitleTrackList: List<PlayerTrack> = emptyList()
    var audioTrackList: List<PlayerTrack> = emptyList()

    /**
     * These are read once at construction, so they expose whatever playbackSource held at that
     * time.
     */
    val audioChangeEvents = playbackSource.audioChangeEvents
    val audioTracksLive = playbackSource.audioTracksLive
    val subtitleTracksLive = playbackSource.subtitleTracksLive

    override fun onCleared() {
        super.onCleared()
        // Notify the playback source that this repository was cleared.
        playbackSource.closeEvents.publish(Event(true))
    }

    fun updateSubtitleTracks(subtitleTracks: ArrayList<PlayerTrack>) {
        val capitalizedTracks = subtitleTracks.map {
            // apply changes each track in place, so the caller's objects get the new displayName
            // too.
            it.apply { displayName = formatTrackName(name) }
        }

        subtitleTrackList = capitalizedTracks
        playbackSource.setSubtitleTracks(capitalizedTracks)
    }

    fun updateAudioTracks(audioTracks: ArrayList<PlayerTrack>) {
        val capitalizedTracks = audioTracks.map {
            it.apply { displayName = formatTrackName(name) }
        }.toMutableList()

        audioTrackList = capitalizedTracks

        val hasNone = capitalizedTracks.any { it.isNone }
        val hasSelected = capitalizedTracks.any { it.isSelected }

        // Prepend an "off" entry ("Fra") when no track is the none entry; it is selected when nothing else is.
        if (!hasNone) {
            // Example: tracks A (selected) and B give [off, A, B] with off unselected; if no track
            // is selected, off is selected.
            capitalizedTracks.add(
                    0, PlayerTrackItem(
                    0,
                    DefaultSubtitleList.NONE.key,
                    DefaultSubtitleList.NONE.key, "Fra",
                    isSelected = !hasSelected
            )
            )
        }

        audioTrackList = capitalizedTracks
        playbackSource.setAudioTracks(capitalizedTracks)
    }
}
