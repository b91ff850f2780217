/*
 * Maps each playback event to the single PlayerAction the live controls need, with an else branch
 * sending every unlisted event to Other.
 */
package unnamed

/** Turns the player's events into the live controls' store actions. */
class ActionMapper {
    fun map(action: PlaybackStateEvent): PlayerAction {
        // Info copies every time field as milliseconds, and a null start stays null in Progress.
        return when (action) {
            is PlaybackStateEvent.Info -> PlayerAction.Progress(
                position = action.progress.inMilliseconds,
                duration = action.duration.inMilliseconds,
                live = action.live.inMilliseconds,
                seekable = action.seekable.inMilliseconds,
                start = action.start?.inMilliseconds,
                startOver = action.startOver,
            )
            is PlaybackStateEvent.Starting, is PlaybackStateEvent.Prepared -> PlayerAction.Playing(true)
            // These three are matched as object values by equality, whereas Starting and Prepared
            // above are type checks.
            PlaybackStateEvent.Paused, PlaybackStateEvent.Stopped, PlaybackStateEvent.Finished -> PlayerAction.Playing(false)
            is PlaybackStateEvent.UserError -> PlayerAction.Failed(action.userMessage ?: action.errorMessage.orEmpty())
            else -> PlayerAction.Other
        }
    }
}
