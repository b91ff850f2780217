/*
 * Wraps a parsed delete-device error body; no exception message is set.
 */
package dk.torletro.device.api.error

import dk.torletro.device.api.model.DeleteDeviceErrorResponseApiModel

data class DeleteDeviceException(val error: DeleteDeviceErrorResponseApiModel): Exception()
