/*
 * A focus-change callback that scrolls its row into view when the row gains focus. The scrolling
 * runs in a coroutine launched on the given scope, so the callback itself returns at once.
 */
package dk.torletro.subscriptions.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class FocusScrollHandler(
    private val coroutineScope: CoroutineScope,
    private val index: Int,
    private val scrollState: ScrollState,
    private val lazyListState: LazyListState
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            coroutineScope.launch {
                // Suspends once so other work queued on the dispatcher runs before the scroll
                // starts.
                yield()
                // Only the first row also resets the outer scroll: focus on row 0 scrolls both
                // containers to the top, while focus on row 3 moves only the lazy list.
                if (index == 0) {
                    scrollState.animateScrollTo(0)
                }
                lazyListState.animateScrollToItem(index)
            }
        }
    }
}
