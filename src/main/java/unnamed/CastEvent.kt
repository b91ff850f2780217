/*
 * Models cast events as a sealed hierarchy, so a when over them can be exhaustive; two are
 * singletons and three carry data.
 */
package unnamed

import dk.torletro.tvuniverse.fallback.models.FallbackChannel

sealed class CastEvent {
    object Idle : CastEvent()
    object Stop: CastEvent()
    data class CastStateUpdate(val chromeCastState: UiState.Status): CastEvent()
    data class CheckFallbackStatus(val onBackPressed: Boolean): CastEvent()
    data class StartCastingPlayback(val fallbackChannel: FallbackChannel): CastEvent()
}
