package dk.torletro.settings.ui.manageaccount.activedevices

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Remembers which device row has focus; on TV, focusing the first row scrolls to the top and
 * focusing the last one to the end.
 */
class DeviceFocusChangedHandler(
    private val isTv: Boolean,
    private val index: Int,
    private val devices: State<List<ActiveDeviceItem>>,
    private val coroutineScope: CoroutineScope,
    private val focusedIndex: MutableState<Int>,
    private val scrollState: ScrollState
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (!focusState.isFocused) return
        focusedIndex.value = index
        if (!isTv) return
        when (index) {
            0 -> coroutineScope.launch(block = ActiveDevicesSettingsPageContentActiveDevicesSettingsPageContentClosure2x2x1x2x2(scrollState))
            devices.value.lastIndex -> coroutineScope.launch(block = ActiveDevicesSettingsPageContentClosure2x2x1x2x1(scrollState))
        }
    }
}
