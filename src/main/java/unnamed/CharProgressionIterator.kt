/*
 * Walks char codes from first toward last, adding step each time, so a positive step counts up and
 * any other step counts down.
 */
package unnamed

import java.util.NoSuchElementException

class CharProgressionIterator(
  first: Char,
  last: Char,
  private val step: Int
) : Iterator<Char> {
  private val finalElement: Int = last.code
  private var hasNext: Boolean = if (step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
  private var next: Int = if (hasNext) first.code else finalElement

  override fun hasNext(): Boolean = hasNext

  override fun next(): Char {
    val value = next
    // Reaching last yields it once and clears hasNext; an empty range starts here with hasNext
    // already false, so next throws.
    if (value == finalElement) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    } else {
      next += step
    }
    return value.toChar()
  }
}
