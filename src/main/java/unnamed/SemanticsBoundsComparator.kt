package unnamed

import androidx.compose.ui.semantics.a

/**
 * Orders nodes by their bounds: right edge descending, then top, then bottom,
 * then left edge descending.
 */
object SemanticsBoundsComparator : Comparator<a> {
  /**
   * Returns 0 only when all four edges are equal, so a stable sort keeps such nodes in their input
   * order.
   */
  override fun compare(o1: a, o2: a): Int {
    val bounds1 = o1.f()
    val bounds2 = o2.f()
    var result = bounds2.right.compareTo(bounds1.right)
    if (result == 0) {
      result = bounds1.top.compareTo(bounds2.top)
      if (result == 0) {
        result = bounds1.bottom.compareTo(bounds2.bottom)
        if (result == 0) {
          result = bounds2.left.compareTo(bounds1.left)
        }
      }
    }
    return result
  }
}
