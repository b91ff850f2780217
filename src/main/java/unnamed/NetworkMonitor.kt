/*
 * The first value comes from the active network at construction; after that, the registered
 * callback reports each network gained or lost through updateState.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the set of networks the system reports as available (through NetworkStateCallback) and
 * publishes whether any is left.
 */
class NetworkMonitor(connectivityManager: ConnectivityManager) : ConnectivityChecker {
    private val networks = HashSet<Network>()
    private val online = BehaviorSubject.createDefault(connectivityManager.activeNetwork != null)

    init {
        connectivityManager.registerDefaultNetworkCallback(NetworkStateCallback(this))
    }

    fun isOffline(): Boolean = !online.value!!

    override fun isConnected(): Boolean = !isOffline()

    /** Whether the device is online, now and at each change. */
    fun onlineChanges(): Observable<Boolean> = online.distinctUntilChanged()

    @Synchronized
    fun updateState(network: Network, isAvailable: Boolean) {
        if (isAvailable) networks.add(network) else networks.remove(network)
        // Online while any network remains: with wifi and cellular both up, losing wifi still
        // publishes true, and distinctUntilChanged keeps that repeat from subscribers.
        online.onNext(networks.isNotEmpty())
    }
}
