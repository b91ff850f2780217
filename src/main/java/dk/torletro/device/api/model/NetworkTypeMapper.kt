/*
 * Turns each NetworkType into a lowercase string label; the when has no else branch, so it covers
 * every value.
 */
package dk.torletro.device.api.model

import dk.torletro.connectivity.utils.NetworkType

internal fun NetworkType.mapNetworkForDeviceApi(): String =
    when (this) {
        NetworkType.ETH -> "ethernet"
        NetworkType.WIFI -> "wifi"
        NetworkType.CELL -> "mobile"
    }
