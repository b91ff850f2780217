/*
 * Pairs a local IP address with a network type given as a string.
 */
package dk.torletro.device.api.model

data class NetworkInfo(
    val localIp: String,
    val networkType: String
)
