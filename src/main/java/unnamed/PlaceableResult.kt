/*
 * Pairs a measure result with a placeable, takes validity from the placeable, and compares and
 * hashes by both fields.
 */
package unnamed

import androidx.compose.ui.node.LookaheadCapablePlaceable

class PlaceableResult(
    val result: MeasureResult,
    val placeable: LookaheadCapablePlaceable,
) : Validatable {
    override fun isValid(): Boolean = placeable.j0().l()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceableResult) return false

        if (result != other.result) return false
        if (placeable != other.placeable) return false
        return true
    }

    override fun hashCode(): Int {
        var result1 = result.hashCode()
        // Uses the usual 31-based combination; for example, hashes 1 and 2 give 31 * 1 + 2 = 33.
        result1 = 31 * result1 + placeable.hashCode()
        return result1
    }

    override fun toString(): String =
        "PlaceableResult(result=" + result + ", placeable=" + placeable + ")"
}
