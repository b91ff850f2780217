/*
 * Gives each of three network kinds a readable string key.
 */
package dk.torletro.connectivity.utils

enum class NetworkType(val key: String) {
    WIFI("WiFi"),
    ETH("Ethernet"),
    CELL("Cellular")
}
