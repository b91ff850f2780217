/*
 * Sets up the host as a device would be before the app runs: WorkManager initialised once, an
 * active network with internet, and a UserInfoRepository whose signed-in user a test chooses.
 */
package dk.torletro.app

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import dk.torletro.userInfo.model.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.UserInfoRepository

/** The host's part: WorkManager started as its initializer does on a device (Robolectric runs no InitializationProvider). */
fun startWorkManager() {
    // Guarded because WorkManager.initialize throws when called a second time in the process.
    if (!WorkManager.isInitialized()) {
        WorkManager.initialize(ApplicationProvider.getApplicationContext(), Configuration.Builder()
            .setDefaultProcessName(Application.getProcessName().toString()).build())
    }
}

/** The phone online: its active network has internet. */
fun goOnline() {
    val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // Only the active network gets the capability.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** The user-info repository: [user] is signed in (no one when null); a fetch gives [fetch]'s answer and keeps it. */
class TestUserInfo(private var user: UserInfo?, private val fetch: () -> UserInfo? = { user }) : UserInfoRepository {
    override fun isLoggedIn() = user != null
    override fun getUserInfo(): UserInfo? = user
    override fun getUserId(): String? = user?.personId?.toString()
    override suspend fun fetchUserInfo(): Result<UserInfo> =
        fetch()?.let { user = it; Result.success(it) } ?: Result.failure(IllegalStateException())
    override suspend fun refresh() = Unit
    override fun isEnabled(id: Int): Boolean? = null
    // Each call gives a new flow holding the user at that moment; later fetches don't update an
    // earlier flow.
    override suspend fun observeUserInfo() = MutableStateFlow(user)
}
