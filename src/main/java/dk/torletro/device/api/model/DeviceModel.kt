/*
 * Describes a device by its ID alone; every other field has a default, so only deviceId is
 * required.
 */
package dk.torletro.device.api.model

data class DeviceModel(
    val deviceId: String,
    val deviceName: String? = null,
    val deviceLastUsed: Long? = null,
    val application: String? = null,
    val networkInfo: NetworkInfo? = null,
    val isPrimaryHome: Boolean = false
)
