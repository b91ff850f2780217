/*
 * A closed range that also offers a two-value comparison returning true or false.
 */
package unnamed

import kotlin.ranges.ClosedRange

public interface ComparableOperator<T : Comparable<T>> : ClosedRange<T> {
    public fun compare(b: T, a: T): Boolean
}
