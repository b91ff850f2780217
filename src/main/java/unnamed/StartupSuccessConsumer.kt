/*
 * Adapts a Kotlin handler to Rx's Consumer so that the loaded user info reaches it unchanged.
 */
package unnamed

import dk.torletro.userInfo.model.UserInfo
import io.reactivex.functions.Consumer

/** Hands the loaded user info of the start to its handler. */
class StartupSuccessConsumer(
    private val kind: Int,
    private val handler: (UserInfo) -> kotlin.Unit
) : Consumer<UserInfo> {
    override fun accept(userInfo: UserInfo) = handler(userInfo)
}
