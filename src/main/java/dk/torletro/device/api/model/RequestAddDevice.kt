/*
 * Wraps a single DeviceModel in an immutable value with generated equality and copy.
 */
package dk.torletro.device.api.model

data class RequestAddDevice(val device: DeviceModel)
