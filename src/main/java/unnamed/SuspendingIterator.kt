package unnamed

/**
 * Iterator whose has-more check may suspend; call nextSuspend before each next.
 */
interface SuspendingIterator<E> {
  /**
   * Returns `true` if the iteration has more elements. (In other words, returns `true` if
   * [next] would
   * return an element rather than throwing an exception.)
   */
  suspend fun nextSuspend(): Boolean

  /**
   * Returns the next element in the iteration.
   */
  operator fun next(): E
}
