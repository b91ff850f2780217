/*
 * Supplies checkbox colors as Compose State for a toggle state; checkbox and box colors also
 * depend on whether the checkbox is enabled, and the checkmark color does not.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

interface CheckboxColors {
    @Composable
    fun checkboxColor(enabled: Boolean, state: ToggleableState): State<Color>

    @Composable
    fun boxColor(enabled: Boolean, state: ToggleableState): State<Color>

    @Composable
    fun checkmarkColor(state: ToggleableState): State<Color>
}
