/*
 * Describes one device: its lock, primary-home and trust flags, and where and when it was last
 * active.
 */
package dk.torletro.device.api.model

/**
 * Only deviceName and two primary-home flags default to null, so callers can leave those out.
 */
data class DeviceApiModel(
    val deviceId: String,
    val application: String,
    val deviceName: String? = null,
    val displayType: String,
    val isLocked: Boolean,
    val isPrimaryHome: Boolean,
    val lastActive: String,
    val lastIp: String,
    val lastCountry: String,
    val lastCity: String,
    val isAutomaticPrimaryHome: Boolean? = null,
    val isTrustedDevice: Boolean,
    val shouldWaitToBecomePrimaryHome: Boolean? = null
)
