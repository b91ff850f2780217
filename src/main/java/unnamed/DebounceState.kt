/*
 * Pairs a debounce scope with a pending counter and a DebounceTimer created with 1_000.
 */
package unnamed

import dk.soltanex.coroutine.DebounceTimer

class DebounceState(val scope: DebounceScope) {
    var pendingCount: Int = 0
    val debounceTimer = DebounceTimer(kotlinx.coroutines.d.b(), 1_000)
}
