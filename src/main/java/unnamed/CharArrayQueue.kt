/*
 * Pairs a deque of char arrays with a mutable size count.
 */
package unnamed

public open class CharArrayQueue {
  @JvmField
  public val buffer = kotlin.collections.ArrayDeque<CharArray>()

  @JvmField
  public var size = 0
}
