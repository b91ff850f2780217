/*
 * Abstracts a scrollable target: callers run scrolls through scroll with a priority or push raw
 * deltas, and both can-scroll checks default to true.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

interface ScrollController2 {
    fun canScrollForward(): Boolean = true

    fun canScrollBackward(): Boolean = true

    val isScrolling: Boolean
    suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit)
    fun dispatchRawDelta(delta: Float): Float
}
