package unnamed

import kotlin.ranges.ClosedRange as BoundedRange

public interface ComparableOperator<T : Comparable<T>> : BoundedRange<T> {
    /**
     * Note the parameter order: b comes first, then a.
     */
    public fun compare(b: T, a: T): Boolean
}
