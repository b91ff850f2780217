/*
 * Keeps a settings page state in a flow that starts at Loaded. Both getters return its current
 * value, under different declared types.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the settings show the page screen (Loaded) or the detail screen alone (Empty). */
class SettingsStateProvider {
    val state = MutableStateFlow<SettingsState.Page>(SettingsState.Loaded)

    fun getState(): SettingsState.Page = state.value

    fun currentState(): SettingsState = state.value
}
