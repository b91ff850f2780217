/*
 * Starts a refresh of the user info on the IO dispatcher after an order, and returns at once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** What follows a completed channel shop order: the user info, with the user's channels, is fetched again. */
class ChannelOrderService(private val userInfo: UserInfoRepository) {
    fun onOrderCompleted() {
        // Each call makes a new scope that nothing cancels, so the refresh runs to its end even if
        // the screen closes.
        CoroutineScope(Dispatchers.IO).launch { userInfo.refresh() }
    }
}
