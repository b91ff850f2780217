/*
 * Wraps a parsed device API error body; the exception message stays null.
 */
package dk.torletro.device.api.error

import dk.torletro.device.api.model.DeviceApiErrorResponseApiModel

data class AddDevice403Exception(
    val errorResponse: DeviceApiErrorResponseApiModel
) : Exception()
