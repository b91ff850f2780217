/*
 * Wraps a function from UserInfo to UserProfile so that it can serve in an Rx map.
 */
package unnamed

import dk.torletro.userInfo.model.UserInfo
import io.reactivex.functions.Function

/** The configuration hash mapper as an Rx function. */
class ConfigurationHashFunction(
    private val kind: Int,
    private val mapper: (UserInfo) -> UserProfile
) : Function<UserInfo, UserProfile> {
    override fun apply(userInfo: UserInfo): UserProfile = mapper(userInfo)
}
