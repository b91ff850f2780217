/*
 * Names whether the network is connected or disconnected.
 */
package dk.torletro.base.utils.network

enum class NetworkState {
    CONNECTED,
    DISCONNECTED
}
