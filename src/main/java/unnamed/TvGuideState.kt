/*
 * Holds the live stream's playback state as an immutable value: reduce folds each player report or
 * user action into a new copy, and toControlsState turns that copy into the flags and whole-second
 * values the controls draw. No instance is changed in place, so callers keep the copy each reduce
 * returns and pass it to the next call. Any action reduce doesn't match returns the same instance
 * unchanged.
 */
package unnamed

/** The live stream as the controls' store holds it (positions in milliseconds). */
data class TvGuideState(
    val playing: Boolean = false,
    val position: Long = 0,
    val duration: Long = 0,
    val live: Long = 0,
    val seekable: Long = 0,
    val start: Long? = null,
    val startOver: Boolean = false,
    val errorMessage: String = "",
    val controlsShown: Boolean = true,
) {
    /** The state after [action]: the player's reports update it, GoLive and Restart move the position, a tap shows or hides the controls. */
    fun reduce(action: TvGuideAction): TvGuideState = when (action) {
        is PlayerAction.Progress -> copy(position = action.position, duration = action.duration, live = action.live,
            seekable = action.seekable, start = action.start, startOver = action.startOver, errorMessage = "")
        is PlayerAction.Playing -> copy(playing = action.playing)
        is PlayerAction.Failed -> copy(playing = false, errorMessage = action.message)
        // Jumps to the live edge that the last Progress reported and clears startOver; the
        // player's next Progress report overwrites both.
        PlayerAction.GoLive -> copy(position = live, startOver = false)
        // With no known start, the position falls back to 0.
        PlayerAction.Restart -> copy(position = start ?: 0, startOver = true)
        PlayerAction.Close -> copy(playing = false)
        PlayerAction.ShowControls -> copy(controlsShown = true)
        PlayerAction.HideControls -> copy(controlsShown = false)
        else -> this
    }

    /** What the controls show of it. */
    fun toControlsState(): PlayerControlsState {
        // Example: live 100000 and position 65000 differ by 35000 ms, which is over the 30000 ms
        // limit, so the go-back-to-live buttons show; at exactly 30000 they stay hidden.
        val behindLive = live - position > BEHIND_LIVE_MS
        // Milliseconds become whole seconds by integer division, so 1999 ms shows as 1 s.
        return PlayerControlsState(
            showPlay = !playing, showPause = playing, showLiveControls = true, isSeekingEnabled = seekable > 0,
            showTv = true, dimmedPlayPause = false, enabledPlayPause = true,
            showControlsPort = controlsShown, showControlsLands = controlsShown, userSeeking = false,
            progress = (position / 1000).toInt(), duration = (duration / 1000).toInt(), live = (live / 1000).toInt(),
            seekable = (seekable / 1000).toInt(), startInSeconds = ((start ?: 0) / 1000).toInt(),
            endLive = "", errorMessage = errorMessage, showProgressLabel = true, canStartOver = start != null,
            showStartOverPort = start != null, showStartOverLands = start != null,
            showGoBackToLivePort = behindLive, showGoBackToLiveLands = behindLive,
        )
    }

    private companion object {
        const val BEHIND_LIVE_MS = 30_000L
    }
}
