package unnamed

/** Turns the player's events into the live controls' store actions. */
class ActionMapper {
    fun map(action: PlayerEvent2): PlayerAction {
        return when (action) {
            is PlayerEvent2.Info -> PlayerAction.Progress(
                position = action.progress.inMilliseconds,
                duration = action.duration.inMilliseconds,
                live = action.live.inMilliseconds,
                seekable = action.seekable.inMilliseconds,
                start = action.start?.inMilliseconds,
                startOver = action.startOver,
            )
            is PlayerEvent2.Starting, is PlayerEvent2.Prepared -> PlayerAction.Playing(true)
            PlayerEvent2.Paused, PlayerEvent2.Stopped, PlayerEvent2.Finished -> PlayerAction.Playing(false)
            is PlayerEvent2.UserError -> PlayerAction.Failed(action.userMessage ?: action.errorMessage.orEmpty())
            else -> PlayerAction.Other
        }
    }
}
