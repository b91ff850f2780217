/*
 * A Sequence that also declares its own take and drop by count.
 */
package unnamed

interface IndexedSource<out T> : Sequence<T> {
    fun take(n: Int): Sequence<T>

    fun drop(n: Int): Sequence<T>
}
