/*
 * Delete-device error body holding a numeric status and a readable message.
 */
package dk.torletro.device.api.model

data class DeleteDeviceErrorResponseApiModel(val status: Int, val errorMessage: String)
