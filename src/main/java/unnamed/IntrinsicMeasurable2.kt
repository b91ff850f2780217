/*
 * Declares four intrinsic size queries, each taking the other dimension, plus getMeasureTarget.
 */
package unnamed

public interface IntrinsicMeasurable2 {
    public fun minIntrinsicWidth(height: Int): Int
    public fun maxIntrinsicHeight(width: Int): Int
    public fun maxIntrinsicWidth(height: Int): Int
    public fun minIntrinsicHeight(width: Int): Int
    public fun getMeasureTarget(): Any?
}
