package unnamed

sealed class CastEvent {
    object Idle : CastEvent()
    object Stop: CastEvent()
    data class CastStateUpdate(val chromeCastState: UiState.ChromeCastState): CastEvent()
    /**
     * Records whether the fallback check was triggered by a back press.
     */
    data class CheckFallbackStatus(val onBackPressed: Boolean): CastEvent()
    data class StartCastingPlayback(val fallbackChannel: FallbackChannel): CastEvent()
}
