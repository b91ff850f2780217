/*
 * Keeps the arguments of the page that the screen shows as a StateFlow; load replaces them and
 * collectors receive the new value.
 */
package unnamed

import androidx.lifecycle.ViewModel
import dk.torletro.settings.model.SettingsPageArgs
import dk.torletro.settings.model.SettingsPageId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the page a settings screen shows; the root page lists [pages]. */
class SettingsPageViewModel : ViewModel() {
    /**
     * Starts on the Unknown page until load is called.
     */
    private val focus = MutableStateFlow(SettingsPageArgs(pageId = SettingsPageId.Unknown))
    val focusFlow: StateFlow<SettingsPageArgs> = focus

    /**
     * The order of the root page's rows.
     */
    val pages: List<SettingsPageId> = listOf(
        SettingsPageId.Account,
        SettingsPageId.Subscriptions,
        SettingsPageId.YourContent,
        SettingsPageId.TipsAndTricks,
        SettingsPageId.Logout,
    )

    fun load(args: SettingsPageArgs) {
        // StateFlow skips a value equal to the current one, so loading the same arguments again
        // emits nothing.
        focus.value = args
    }
}
