package dk.torletro.play

/** Commands that the playback view models send to the player. */
sealed class PlaybackCommand {
    object Resume : PlaybackCommand()
}
