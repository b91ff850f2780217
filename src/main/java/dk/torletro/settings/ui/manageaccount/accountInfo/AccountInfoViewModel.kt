package dk.torletro.settings.ui.manageaccount.accountInfo

import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.Inet4Address
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AccountInfoViewModel(
    private val userInfoRepository: UserInfoRepository,
    private val connectivityManager: ConnectivityManager,
    private val mediaSessionHolder: MediaSessionHolder,
    private val subscriptionRepository: SubscriptionRepository,
    private val providerRepository: ProviderRepository
) : ViewModel() {


    /**
     * Starts as null so observers can tell "not loaded yet" from a loaded AccountInfo whose fields
     * are empty strings.
     */
    private val mutableState = MutableStateFlow<AccountInfo?>(null)
    val state = mutableState

    init {

        viewModelScope.launch {
            // Subscription info: the label, falling back to the product name
            val subscription = subscriptionRepository.getSubscription()
            val subscriptionLabel = if (subscription == null) {
                ""
            } else {
                // ifEmpty applies only when label is non-null; the trailing ?: "" covers a null
                // label or a null product.
                subscription.label.ifEmpty { subscription.product } ?: ""
            }

            // User name
            val userName = userInfoRepository.getUserName() ?: ""

            // IP address retrieval: first non-loopback IPv4 address of the active network
            var ipAddress: String = ""
            try {
                connectivityManager.getLinkProperties(connectivityManager.activeNetwork)?.let {
                    // Both activeNetwork and linkAddresses may be null; any null in the chain
                    // leaves ipAddress as "".
                    ipAddress = it.linkAddresses?.map { linkAddress -> linkAddress.address }
                        ?.filterIsInstance<Inet4Address>()
                        ?.firstOrNull { address -> !address.isLoopbackAddress }
                        ?.hostAddress ?: ""
                }
            } catch (e: Exception) {
                // Failure only leaves the IP blank; the remaining fields still load and state is
                // still published.
                AppLogger.d(Exception("Error fetching IP address in My Account - $e"))
            }

            // Session ID
            val sessionId = mediaSessionHolder.getSessionId()

            // Token
            val token = mediaSessionHolder.getToken()

            // Update state
            val accountInfo = AccountInfo(userName, ipAddress, sessionId, token, subscriptionLabel)
            // Assigned once, after every lookup finishes, so observers never see a partly filled
            // AccountInfo.
            mutableState.value = accountInfo
        }


    }
}
