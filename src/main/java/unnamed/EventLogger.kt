package unnamed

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
        _pages.value = _pages.value + event
    }

    /** Forgets the kept events, as on logout. */
    fun clear() {
        _pages.value = emptyList()
    }
}
