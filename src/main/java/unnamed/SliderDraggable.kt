/*
 * Routes nested scroll and fling events along one axis into a slider's draggable state. Each
 * callback first picks the x or y component by orientation. Scroll deltas are dispatched raw to
 * the draggable state, and the amount it consumed returns as an Offset on that axis. Flings go to
 * onValueChange instead.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.SliderState

/**
 * Nested scroll connection that hands drags along [orientation] to [sliderState].
 *
 * @param sliderState The slider state used to calculate offset changes.
 * @param onValueChange The callback for handling value changes.
 * @param orientation Whether the slider is placed horizontally or vertically.
 */
private class SliderDraggable(
    val sliderState: SliderState,
    val onValueChange: (Float) -> Unit,
    val orientation: Orientation
) : NestedScrollConnection {

    /**
     * Puts a single-axis amount back on the matching axis with zero on the other; for example, 5f
     * when vertical gives Offset(0f, 5f).
     */
    fun toOffsetVector(velocity: Float): Offset {
        return if (orientation == Orientation.Horizontal) {
            Offset(
                velocity,
                0f
            )
        } else {
            Offset(
                0f,
                velocity
            )
        }
    }

    override fun onPreScroll(source: NestedScrollSource, available: Offset): Offset {
        val delta = if (orientation == Orientation.Horizontal) {
            available.x
        } else {
            available.y
        }
        // Before the child scrolls, only negative drag deltas are taken; positive deltas and
        // non-drag sources are left to the child.
        return if (delta < 0 && source == NestedScrollSource.Drag) {
            val offset = sliderState.draggableState.dispatchRawDelta(delta)
            toOffsetVector(offset)
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(source: NestedScrollSource, consumed: Offset, available: Offset): Offset {
        // Return progress only when dragging...
        return if (source == NestedScrollSource.Drag) {
            val a = if (orientation == Orientation.Horizontal) {
                available.x
            } else {
                available.y
            }
            // After the child, any leftover drag delta of either sign goes to the slider.
            toOffsetVector(sliderState.draggableState.dispatchRawDelta(a))
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val velocity = if (orientation == Orientation.Horizontal) {
            available.x
        } else {
            available.y
        }
        val slider = sliderState
        val offset = slider.draggableState.requireOffset()
        val upperBound = slider.draggableState.anchors.minAnchor()
        // The whole fling is consumed only when moving negatively while above the minimum anchor;
        // for example, velocity -300 at offset 40 with minimum anchor 0 is consumed.
        val velocityToSlide = velocity < 0 && offset > upperBound
        return if (velocityToSlide) {
            onValueChange(velocity)
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val delta = if (orientation == Orientation.Horizontal) {
            available.x
        } else {
            available.y
        }
        // All remaining fling velocity on the axis is passed on and reported as consumed.
        onValueChange(delta)
        return available
    }
}
