/*
 * Error reply with a status and a code, plus an optional device limit and device list.
 */
package dk.torletro.device.api.model

data class DeviceApiErrorResponseApiModel(
    val status: Int,
    val errorMessage: String,
    val errorCode: String,
    val deviceLimit: Int?,
    val devices: List<DeviceModel>?
)
