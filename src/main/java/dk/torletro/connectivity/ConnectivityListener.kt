/*
 * Declares an on-demand connectivity query whose answer is one of three fixed statuses, each
 * carrying a display label.
 */
package dk.torletro.connectivity

interface ConnectivityListener {

    fun currentStatus(): ConnectivityStatus

    sealed class ConnectivityStatus(val label: String) {
        data object Available : ConnectivityStatus("Available")
        data object Lost : ConnectivityStatus("Lost")
        data object Unknown : ConnectivityStatus("Unknown")
    }
}
