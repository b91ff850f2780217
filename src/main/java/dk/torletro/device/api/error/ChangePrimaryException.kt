/*
 * Wraps a parsed change-primary error body; the exception message is null.
 */
package dk.torletro.device.api.error

import dk.torletro.device.api.model.DeviceApiChangePrimaryErrorResponseModel

data class ChangePrimaryException(val error: DeviceApiChangePrimaryErrorResponseModel) : Exception()
