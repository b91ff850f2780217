/*
 * Covariant, read-only indexed access with size and index bounds.
 */
package unnamed

interface IndexedCollection<out T> {
    val size: Int
    val maxIndex: Int
    val minIndex: Int
    val pageIndex: Int
    operator fun get(index: Int): T
}
