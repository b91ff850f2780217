/*
 * Playback status kinds; playbackStatus passes each one's value to the data source.
 */
package dk.torletro.player.service.repository

enum class StatusType(val value: String) {
    STILL_PLAYING("stillPlaying"),
    STOP_PLAYBACK("stopPlayback")
}
