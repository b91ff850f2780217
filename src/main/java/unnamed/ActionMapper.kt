package unnamed

object ActionMapper {
    fun mapAction(action: PlayerEvent2): PlayerViewState {
        return when {
            action is PlayerEvent2.StateChanged -> {
                val state = action.state
                // Only the Ready state maps to playing or paused, by playWhenReady. Every other
                // state maps to Idle.
                if (state is PlaybackState.Ready) {
                    if (state.playWhenReady) PlayerViewState.Playing else PlayerViewState.Paused
                } else {
                    PlayerViewState.Idle
                }
            }
            action is PlayerEvent2.OptionsChanged -> {
                // Options takes second before first, so the argument order differs from the field
                // order.
                PlayerViewState.Options(action.second, action.first, action.third, action.fourth, action.enabled, action.fifth)
            }
            action is PlayerEvent2.Stop -> PlayerViewState.Stopped
            action is PlayerEvent2.Play -> PlayerViewState.Playing
            action is PlayerEvent2.Failure -> PlayerViewState.Error(action.error)
            action is PlayerEvent2.Toggle -> PlayerViewState.Toggled(action.value)
            else -> PlayerViewState.Idle
        }
    }
}
