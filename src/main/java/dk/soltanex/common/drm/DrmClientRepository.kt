package dk.soltanex.common.drm

import io.reactivex.Completable as AsyncCompletion
import io.reactivex.Single as AsyncValue

/**
 * Offers both AsyncValue and suspend forms of adding a device; removeDevice only signals
 * completion.
 */
interface DrmClientRepository {
    fun getDrmClientId(): String
    fun getDrmToken(): AsyncValue<String>
    fun addDevice(): AsyncValue<DeviceStatus>
    suspend fun addDeviceSuspend(): DeviceStatus
    suspend fun devicePing(): DeviceStatus
    fun removeDevice(deviceId: String): AsyncCompletion
}
