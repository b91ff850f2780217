/*
 * Change-primary error body holding a status, readable message and error code.
 */
package dk.torletro.device.api.model

data class DeviceApiChangePrimaryErrorResponseModel(
    val status: Int,
    val errorMessage: String,
    val errorCode: String
)
