/*
 * Looks up the string at the index and marks it selected when the index equals selectedItem. The
 * click handler is remembered under onItemSelected, index and item, so recompositions reuse the
 * same ItemSelectedCallback until one of these changes.
 */
package dk.soltanex.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Renders one row of the selector list.
class BottomSheetListSelectorBottomSheetListSelectorLambdaLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure5x4x3x2x3(
    private val items: List<String>,
    private val selectedItem: Int,
    private val onItemSelected: (Int, String) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        val selected = index == selectedItem
        val onClick = remember(onItemSelected, index, item) {
            ItemSelectedCallback(onItemSelected, index, item)
        }
        BottomSheetListItem(
            itemString = item,
            selected = selected,
            onClick = onClick
        )
    }
}
