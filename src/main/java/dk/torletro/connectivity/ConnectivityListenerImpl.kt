/*
 * Reports network reachability both on demand and as a flow. currentStatus reads the active
 * network's capabilities once. statusFlow registers a default-network callback while it is
 * collected, first emits currentStatus and then forwards callback events, dropping consecutive
 * repeats.
 */
package dk.torletro.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import dk.torletro.connectivity.ConnectivityListener.ConnectivityStatus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

class ConnectivityListenerImpl(
    val connectivityManager: ConnectivityManager
) : ConnectivityListener {

    /**
     * Each collector registers its own callback, which is unregistered when that collection ends.
     */
    val statusFlow = (callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                trySend(ConnectivityStatus.Available)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                trySend(ConnectivityStatus.Lost)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                trySend(ConnectivityStatus.Unknown)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.onStart {
        emit(currentStatus())
    }).distinctUntilChanged()

    override fun currentStatus(): ConnectivityStatus {
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return ConnectivityStatus.Unknown
        // Only the internet capability is checked, so a network without it counts as Lost.
        return if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            ConnectivityStatus.Available
        } else {
            ConnectivityStatus.Lost
        }
    }
}
