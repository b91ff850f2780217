/*
 * Reloads user info in the background and tells the older login presenter how it went, while
 * holding the last user info a screen stored in it.
 */
package unnamed

import android.content.Context
import datamanager.models.UserInfo
import dk.torletro.tvuniverse.login.LoginPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The older screens' user manager: the user info that an older screen saves and restores with its
 * state, and the reload they ask for on reconnect, which the current user-info repository does;
 * its outcome goes to the older screens' LoginPresenter.
 */
class UserManager(private val context: Context, private val repository: () -> UserInfoRepository) {
    @JvmField
    var userInfo: UserInfo? = null

    /**
     * The supervisor job keeps one failed reload from cancelling the scope, so later reloads can
     * still launch on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun reloadUserInfo() {
        scope.launch {
            // The repository is obtained when the reload runs, not when the manager is built; the
            // fetch runs on the IO dispatcher before control returns to the main thread to post.
            val result = withContext(Dispatchers.IO) { repository().fetchUserInfo() }
            // Only success or failure is passed on; the fetched value and any error are dropped,
            // and the event's data argument is null.
            val event = if (result.isSuccess) LoginPresenter.Event.LOAD_USER_INFO_OK else LoginPresenter.Event.LOAD_USER_INFO_FAILED
            PresenterEventBus.post(context, LoginPresenter::class.java, event, null)
        }
    }
}
