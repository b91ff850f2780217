/*
 * Fixed one-element list that reports its value only at the given index. get returns null for any
 * other index, setItem always throws, and the iterator yields the value once, then throws
 * NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

class SingletonList<T>(
  private val index: Int,
  private val value: ListElement
) : ListBase<T>() {
  override val size: Int get() = 1

  @Suppress("UNCHECKED_CAST")
  override fun get(i: Int): T? {
    return if (i == index) value as T else null
  }

  override fun setItem(i: Int, pg: ListElement) {
    throw IllegalStateException()
  }

  override fun iterator(): Iterator<T?> {
    return object : Iterator<T?> {
      var pending = true

      @Suppress("UNCHECKED_CAST")
      override operator fun next(): T? {
        if (!pending) throw NoSuchElementException()
        pending = false
        return value as T
      }

      override fun hasNext(): Boolean = pending
    }
  }
}
