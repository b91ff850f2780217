package unnamed

import androidx.compose.foundation.gestures.Orientation
import kotlin.math.abs
import kotlin.math.sign

/**
 * This class keeps track of the drag deltas for a single drag gesture.
 *
 * @param accumulatedOffset An initial value for the accumulated offset that this object is
 * keeping track of.
 * @param orientation optional value for whether dragging should be tracked horizontally or
 * vertically.  If not provided, drags in both directions will be tracked.
 */
class DragDeltaTracker(
    var accumulatedOffset: Long,
    val orientation: Orientation?
) {

    /**
     * Adds the movement of [drag] to the accumulated offset.  Once the accumulated distance
     * reaches [leaveDragOffset], returns the accumulated offset reduced by [leaveDragOffset]
     * along its direction; otherwise returns an unspecified (NaN) offset.
     */
    fun tryConsumeDrag(drag: PointerChange, leaveDragOffset: Float): Long {
        val previousPosition = drag.previousPosition
        // Adds only this event's movement, from the previous position to the current one.
        accumulatedOffset = OffsetOps.plus(accumulatedOffset, OffsetOps.minus(drag.position, previousPosition))
        val accumulatedOffsetX =
            if (orientation == null) OffsetOps.distance(accumulatedOffset)
            else abs(offsetAlongOrientation(accumulatedOffset))
        // Written as a negated >= so that a NaN distance also returns the unspecified offset.
        if (!(accumulatedOffsetX >= leaveDragOffset)) {
            // Packed (NaN, NaN): an unspecified offset.
            return 9205357640488583168L
        }
        return if (orientation == null) {
            val distance = OffsetOps.distance(accumulatedOffset)
            // Unit vector of the accumulated offset. For (6, 8) the distance is 10, so the
            // direction is (0.6, 0.8). With leaveDragOffset 5 the consumed part is (3, 4) and the
            // result is (3, 4).
            val directionX = Float.fromBits((accumulatedOffset shr 32).toInt()) / distance
            val directionY = Float.fromBits((accumulatedOffset and 0xffffffffL).toInt()) / distance
            val direction =
                (directionX.toRawBits().toLong() shl 32) or (directionY.toRawBits().toLong() and 0xffffffffL)
            val consumedOffset = OffsetOps.times(direction, leaveDragOffset)
            OffsetOps.minus(accumulatedOffset, consumedOffset)
        } else {
            // Moves toward zero by leaveDragOffset on the tracked axis: -12 with 5 gives -7.
            val consumedOffsetUncapped =
                offsetAlongOrientation(accumulatedOffset) - sign(offsetAlongOrientation(accumulatedOffset)) * leaveDragOffset
            // The axis that is not tracked keeps its accumulated value unchanged.
            val otherAxisOffset = when (orientation) {
                Orientation.Horizontal -> Float.fromBits((accumulatedOffset and 0xffffffffL).toInt())
                else -> Float.fromBits((accumulatedOffset shr 32).toInt())
            }

            val consumedOffset = when (orientation) {
                Orientation.Horizontal ->
                    (consumedOffsetUncapped.toRawBits().toLong() shl 32) or
                        (otherAxisOffset.toRawBits().toLong() and 0xffffffffL)
                else ->
                    (otherAxisOffset.toRawBits().toLong() shl 32) or
                        (consumedOffsetUncapped.toRawBits().toLong() and 0xffffffffL)
            }
            consumedOffset
        }
    }

    /**
     * @param offset The offset from which we wish to return an offset along the correct axis.  If
     * |orientation| == Horizontal, this will be along the X-axis, otherwise it will be along the
     * Y-axis.
     */
    fun offsetAlongOrientation(offset: Long): Float {
        return when (orientation) {
            // The packed offset holds x in the high 32 bits and y in the low 32 bits.
            Orientation.Horizontal -> Float.fromBits((offset shr 32).toInt())
            else -> Float.fromBits((offset and 0xffffffffL).toInt())
        }
    }
}
