/*
 * Kind 0 compares RankedEntry ranks ascending; any other kind casts both arguments to Episode and
 * compares details.order with the operands swapped, via compareNullable.
 */
package unnamed

import java.util.Comparator

class ItemComparator(val kind: Int) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        return when (kind) {
            0 -> compareNullable(
                (lhs as RankedEntry).rank,
                (rhs as RankedEntry).rank
            )
            // Episodes are sorted in descending order
            else -> compareNullable(
                (rhs as Episode).details.order,
                (lhs as Episode).details.order
            )
        }
    }
}
