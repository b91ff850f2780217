/*
 * Records the time of the first successful start in the default preferences, then emits Proceed.
 */
package unnamed

import dk.torletro.startup.ui.StartupViewModel
import dk.torletro.userInfo.model.UserInfo

/**
 * The start succeeded: the time of the first start after a login is stored once, and the screen
 * is told to proceed.
 */
class StartupSuccessHandler(
    private val kind: Int,
    private val viewModel: StartupViewModel
) : (UserInfo) -> kotlin.Unit {

    override fun invoke(userInfo: UserInfo) {
        val preferences = viewModel.settingsStore.preferences
        // -1 marks a missing value, so a stored time is kept and later starts leave it as it is.
        if (preferences.getLong(KEY_TIMESTAMP_SINCE_LOGIN, -1L) == -1L) {
            // apply writes to disk in the background, while the value in memory is updated at
            // once.
            preferences.edit().putLong(KEY_TIMESTAMP_SINCE_LOGIN, System.currentTimeMillis()).apply()
        }
        viewModel.events.value = Event(StartupEvent.Proceed)
    }

    companion object {
        const val KEY_TIMESTAMP_SINCE_LOGIN = "tvuniverse_timestamp_since_login"
    }
}
