/*
 * Holds the minimum number of seconds between changes of the primary-home device.
 */
package dk.torletro.device.api.model

data class DeviceSettings(
    val minimumPeriodToChangePrimaryHomeDeviceInSeconds: Int,
)
