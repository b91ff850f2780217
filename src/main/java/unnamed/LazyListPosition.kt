/*
 * getScrollIndex returns listState's j() followed by h().
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState

class LazyListPosition(
  private val listState: LazyListState,
  private val index: Int
) {
  fun getScrollIndex() = listState.j().h()
}
