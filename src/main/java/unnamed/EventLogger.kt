/*
 * Collects tracked events into a StateFlow list, and answers the player's DRM queries with fixed
 * results.
 */
package unnamed

import dk.soltanex.common.drm.DrmToken

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tracker that keeps the events it is given, newest last, so screens can read which pages were
 * viewed.
 */
class EventLogger : EventListener {
    private val _pages = MutableStateFlow<List<BaseEvent>>(emptyList())
    val pages: StateFlow<List<BaseEvent>> = _pages.asStateFlow()

    override fun track(event: BaseEvent) {
        // Builds a new, longer list on every call, so collectors see every event, duplicates
        // included.
        _pages.value = _pages.value + event
    }

    /** Forgets the kept events, as on logout. */
    fun clear() {
        // If the list is already empty, this emits nothing new to collectors.
        _pages.value = emptyList()
    }

    /** The player's DRM tokens come from the Play API session while [State.enabled] (ExoPlayerTools). */
    class State(val enabled: Boolean)

    /**
     * Always reports enabled.
     */
    fun currentState() = State(enabled = true)

    /** The DRM token of a fallback session; the phone's player has none (fallback mode plays clear streams). */
    fun fetchFallbackToken(sessionId: Int): Result<DrmToken> =
        Result.failure(IllegalStateException("No fallback DRM session $sessionId"))
}
