/*
 * Adapts a LazyListState to ScrollIndicatorState, estimating every scroll position with a fixed
 * 500 per item.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState

class LazyListScrollState(
    val listState: LazyListState,
    val reverseLayout: Boolean
) : ScrollIndicatorState {
    /**
     * When not reversed this gives 1..-1, an empty range because its start is above its end; when
     * reversed it gives -1..1.
     */
    override val scrollRange: IntRange
        get() = if (!reverseLayout) 1..-1 else -1..1

    /**
     * A Vertical orientation takes the low 32 bits of e(), and any other orientation takes the
     * high 32 bits.
     */
    override val viewportSize: Int
        get() = when (listState.j().c()) {
            Orientation.Vertical -> listState.j().e().toInt()
            else -> (listState.j().e() shr 32).toInt()
        }

    override val itemCount: Int
        get() = listState.j().j() + listState.j().f()

    override val absoluteScrollPosition: Float
        get() {
            // Example: h() = 3 and i() = 40 give 3 * 500 + 40 = 1540.
            val itemEstimateSize = 500
            val startOffset = listState.h() * itemEstimateSize
            return (startOffset + listState.i()).toFloat()
        }

    override val positionWithBias: Float
        get() {
            val itemEstimateSize = 500
            val startOffset = listState.h() * itemEstimateSize
            // When c() is true, 500 / 5 = 100 is added, so the same example gives 1640.
            return if (listState.c()) {
                startOffset + listState.i() + itemEstimateSize.div(5f)
            } else {
                startOffset + listState.i().toFloat()
            }
        }

    override suspend fun scrollToItem(index: Int) {
        listState.k(index)
    }
}
