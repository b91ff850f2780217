/*
 * Has the same shape as the ping request, a single device id string compared by value.
 */
package dk.torletro.device.api.model

data class RequestSetPrimaryDevice(val deviceId: String)
