package dk.soltanex.common.drm

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Offers both Single and suspend forms of adding a device; removeDevice only signals
 * completion.
 */
interface DrmClientRepository {
    fun getDrmClientId(): String
    fun getDrmToken(): Single<String>
    fun addDevice(): Single<DeviceStatus>
    suspend fun addDeviceSuspend(): DeviceStatus
    suspend fun devicePing(): DeviceStatus
    fun removeDevice(deviceId: String): Completable
}
