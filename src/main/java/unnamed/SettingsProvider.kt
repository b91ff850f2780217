/*
 * Reads the user name through the repository and keeps the last watched channel in the app's
 * shared preferences; clear drops that entry. The getter treats a stored 0 as nothing stored: with
 * 0 stored and allowed channels starting at id 12 it answers 12, and with no user or no channels
 * it answers 0. Writes use apply, so they reach disk in the background.
 */
package unnamed

import dk.torletro.tvuniverse.TVUniverseApplication

/** The older screens' settings: the signed-in user's name (the user info's) and the last channel watched, kept in the app's preferences. */
class SettingsProvider(private val userInfo: UserInfoRepository) {
    /**
     * Null when there is no user info.
     */
    val username: String?
        get() = userInfo.getUserInfo()?.userName

    /** The channel that live TV starts on: the one last watched, else the user's first channel. */
    var lastWatchedChannel: Int
        get() = TVUniverseApplication.getPreferences().getInt(KEY_LAST_WATCHED_CHANNEL, 0).takeIf { it != 0 }
            ?: userInfo.getUserInfo()?.allowedChannels?.firstOrNull()?.id ?: 0
        set(value) = TVUniverseApplication.getPreferences().edit().putInt(KEY_LAST_WATCHED_CHANNEL, value).apply()

    companion object {
        // One key is shared by the getter, the setter and clear, so after clear the getter falls
        // back to the user's first channel.
        private const val KEY_LAST_WATCHED_CHANNEL = "lastWatchedChannel"

        /** Forgets the settings kept for the user (at logout). */
        @JvmStatic
        fun clear() = TVUniverseApplication.getPreferences().edit().remove(KEY_LAST_WATCHED_CHANNEL).apply()
    }
}
