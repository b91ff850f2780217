/*
 * Represents a device call's outcome: success with an optional throwable, a generic error message,
 * or a max-devices error carrying the current device list.
 */
package dk.soltanex.common.drm

sealed class DeviceStatus {
    data class Ok(val throwable: Throwable? = null): DeviceStatus()
    data class GenericError(val message: String): DeviceStatus()
    data class ErrorMaxDevices(val message: String, val devices: List<Device>): DeviceStatus()
}
