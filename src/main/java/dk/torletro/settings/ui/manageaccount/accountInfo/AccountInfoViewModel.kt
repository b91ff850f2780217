/*
 * Builds an account summary once: on creation, a coroutine in the view model scope collects the
 * subscription label, user name, active-network IPv4 address, device name and short device id,
 * then publishes them together as one AccountInfo.
 */
package dk.torletro.settings.ui.manageaccount.accountInfo

import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.Inet4Address
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AccountInfo
import unnamed.AppLogger
import unnamed.MediaSessionHolder
import unnamed.SubscriptionsRepository
import unnamed.UserInfoRepository

class AccountInfoViewModel(
    private val userInfoRepository: UserInfoRepository,
    private val connectivityManager: ConnectivityManager,
    private val mediaSessionHolder: MediaSessionHolder,
    private val subscriptionRepository: SubscriptionsRepository,
) : ViewModel() {


    /**
     * Holds null until the init coroutine assigns the assembled AccountInfo, which happens once.
     */
    private val mutableState = MutableStateFlow<AccountInfo?>(null)
    val state = mutableState

    init {

        viewModelScope.launch {
            // Subscription info: the label, falling back to the product name
            val subscription = subscriptionRepository.getCurrentSubscription()
            val subscriptionLabel = if (subscription == null) {
                ""
            } else {
                // A missing subscription gives an empty label; an empty label falls back to the
                // product, and a null product to an empty string.
                subscription.label.ifEmpty { subscription.product } ?: ""
            }

            // User name
            val userName = userInfoRepository.getUserInfo()?.userName ?: ""

            // IP address retrieval: first non-loopback IPv4 address of the active network
            var ipAddress: String = ""
            try {
                connectivityManager.getLinkProperties(connectivityManager.activeNetwork)?.let {
                    ipAddress = it.linkAddresses?.map { linkAddress -> linkAddress.address }
                        ?.filterIsInstance<Inet4Address>()
                        ?.firstOrNull { address -> !address.isLoopbackAddress }
                        ?.hostAddress ?: ""
                }
            } catch (e: Exception) {
                // A failure is only logged, so the state is still published with an empty IP
                // address.
                AppLogger.d(Exception("Error fetching IP address in My Account - $e"))
            }

            // Device name
            val deviceName = mediaSessionHolder.getDeviceName()

            // Short device id
            val shortDeviceId = mediaSessionHolder.shortDeviceId

            // Update state
            val accountInfo = AccountInfo(userName, ipAddress, deviceName, shortDeviceId, subscriptionLabel)
            mutableState.value = accountInfo
        }


    }
}
