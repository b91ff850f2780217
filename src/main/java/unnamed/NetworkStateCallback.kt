/*
 * Passes connectivity callbacks on to the owning NetworkMonitor. onAvailable marks the given
 * network as available, and onLost marks it as unavailable.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback(val owner: NetworkMonitor) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        owner.updateState(network, isAvailable = true)
    }

    override fun onLost(network: Network) {
        owner.updateState(network, isAvailable = false)
    }
}
