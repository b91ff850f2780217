/*
 * Wraps a PlaybackAction as a command; Resume is one shared, ready-made instance.
 */
package dk.torletro.play

import unnamed.PlaybackAction

/** A command that the playback view models send to the player: the action to take. */
class PlaybackCommand(val action: PlaybackAction) {
    companion object {
        /** Playback goes on where it stood. */
        @JvmField
        val Resume = PlaybackCommand(PlaybackAction.Resume)
    }
}
