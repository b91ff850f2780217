/*
 * Carries one device id string; equality and hashing follow that id alone.
 */
package dk.torletro.device.api.model

data class RequestPingDevice(val deviceId: String)
