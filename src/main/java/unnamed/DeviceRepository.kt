/*
 * Declares the device API's calls as suspend functions run from a coroutine, each answering with a
 * Kotlin Result that callers check for success or failure.
 */
package unnamed

import dk.torletro.device.api.model.Device
import dk.torletro.device.api.model.DeviceModel
import dk.torletro.device.api.model.DeviceSettings
import dk.torletro.device.api.model.PrimaryHomeNetwork
import dk.torletro.device.api.model.ResponseAddDevice

/** The user's devices on the device API (DeviceRepositoryImpl): list, primary home, add, remove. */
interface DeviceRepository {
    suspend fun getPrimaryHomeNetwork(): Result<PrimaryHomeNetwork>

    /**
     * A success may carry null, which callers must handle apart from a failure.
     */
    suspend fun getCurrentPrimaryDevice(): Result<Device?>

    suspend fun changePrimaryDevice(deviceId: String): Result<kotlin.Unit>

    suspend fun devicePing(deviceId: String): Result<kotlin.Unit>

    /**
     * Takes a list of ids, so one call can remove more than one device.
     */
    suspend fun deleteDevice(deviceIds: List<String>): Result<kotlin.Unit>

    suspend fun getDeviceInfo(deviceId: String): Result<Device>

    suspend fun getVisibleDevices(): Result<List<Device>>

    suspend fun addDeviceSuspended(model: DeviceModel): Result<ResponseAddDevice>

    suspend fun getDeviceSettings(): Result<DeviceSettings>
}
