/*
 * Combines the flag refresh with the user info load by discarding the refresh value; the
 * combination yields a value only once both sources have produced one.
 */
package unnamed

import dk.torletro.userInfo.model.UserInfo
import io.reactivex.functions.BiFunction

/**
 * Zips StartupViewModel's feature-flag refresh with the user info load; the user info is the
 * result.
 */
class StartupResultZipper(private val kind: Int) : BiFunction<Any, UserInfo, UserInfo> {
    override fun apply(refreshed: Any, userInfo: UserInfo): UserInfo = userInfo
}
