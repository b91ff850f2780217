/*
 * Turns the signed-in user's person id into the current profile.
 */
package unnamed

import dk.torletro.userInfo.model.UserInfo

/**
 * Without a stored profile, the signed-in person is the current profile: its id is saved in the
 * settings and the profile returned.
 */
class ConfigurationHashMapper(
    private val kind: Int,
    private val preferences: AppSettingsStore
) : (UserInfo) -> UserProfile {
    override fun invoke(userInfo: UserInfo): UserProfile {
        val id = userInfo.personId.toString()
        // Saved as a side effect of every mapping, before the profile is built.
        preferences.currentProfileId.set(id)
        return UserProfile(id)
    }
}
