/*
 * After a removal, moves focus to the current row index, or the one before it once the list no
 * longer reaches that index.
 */
package dk.torletro.settings.ui.manageaccount.activedevices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.flow.FlowCollector

class FocusLastItemCollector(
    private val devices: State<List<ActiveDeviceItem>>,
    private val currentIndex: MutableState<Int>,
    private val focusRequesters: Map<Int, FocusRequester>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val lastIndex = devices.value.lastIndex
        // For example, currentIndex 3 with lastIndex 2 gives 2, and with lastIndex 3 it stays 3.
        val index = if (lastIndex < currentIndex.value) {
            currentIndex.value - 1
        } else if (devices.value.isEmpty()) {
            -1
        } else {
            currentIndex.value
        }
        // An index with no map entry leaves focus unchanged.
        focusRequesters[index]?.requestFocus()
    }
}
