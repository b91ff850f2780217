/*
 * Carries a list of DeviceModel values; nothing here rejects an empty list.
 */
package dk.torletro.device.api.model

data class RequestDeleteDevice(val devices: List<DeviceModel>)
