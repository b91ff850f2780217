/*
 * Implements the device repository on top of two Retrofit device services and turns each Retrofit
 * Response into a Kotlin Result. Most operations read the PlayApi feature flag on each call, using
 * the play service when it is enabled and the other service otherwise. devicePing always uses the
 * play service, and addDeviceSuspended always uses the other one. Success bodies go through
 * toResult and, where needed, through DeviceApiModelMapper. Failed set-primary, delete and 403 add
 * calls instead parse their error body with the shared Gson into a typed exception.
 */
package dk.torletro.device.api

import com.google.gson.Gson
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.torletro.device.api.data.DeviceApiService
import dk.torletro.device.api.data.PlayDeviceApiService
import dk.torletro.device.api.error.AddDevice403Exception
import dk.torletro.device.api.error.ChangePrimaryException
import dk.torletro.device.api.error.DeleteDeviceException
import dk.torletro.device.api.model.DeleteDeviceErrorResponseApiModel
import dk.torletro.device.api.model.DeviceApiChangePrimaryErrorResponseModel
import dk.torletro.device.api.model.DeviceApiErrorResponseApiModel
import dk.torletro.device.api.model.Device
import dk.torletro.device.api.model.DeviceModel
import dk.torletro.device.api.model.DeviceSettings
import dk.torletro.device.api.model.PrimaryHomeNetwork
import dk.torletro.device.api.model.RequestAddDevice
import dk.torletro.device.api.model.RequestDeleteDevice
import dk.torletro.device.api.model.RequestPingDevice
import dk.torletro.device.api.model.RequestSetPrimaryDevice
import dk.torletro.device.api.model.ResponseAddDevice
import retrofit2.Response
import unnamed.DeviceApiModelMapper
import unnamed.DeviceRepository
import unnamed.FeatureConfigReader

/**
 * Gson is used only to parse error bodies; successful bodies come already deserialized from the
 * services.
 */
class DeviceRepositoryImpl(
    private val deviceApiService: DeviceApiService,
    private val playDeviceApiService: PlayDeviceApiService,
    private val features: FeatureConfigReader,
    private val gson: Gson
) : DeviceRepository {

    override suspend fun getPrimaryHomeNetwork(): Result<PrimaryHomeNetwork> {
        // The flag is read on every call, so a change to it applies from the next request on,
        // without building a new repository.
        return if (features.isEnabled(CommonFeatureConfig.PlayApi)) {
            playDeviceApiService.getPrimaryNetwork().toResult()
        } else {
            deviceApiService.getPrimaryNetwork().toResult()
        }
    }

    override suspend fun getCurrentPrimaryDevice(): Result<Device?> {
        return if (features.isEnabled(CommonFeatureConfig.PlayApi)) {
            // A null body already fails inside toResult, so the mapper only runs on a present
            // payload, and any failure passes through map unchanged.
            playDeviceApiService.getPrimaryHome()
                .toResult()
                .map(DeviceApiModelMapper::toDeviceModel)
        } else {
            deviceApiService.getPrimaryHome()
                .toResult()
                .map(DeviceApiModelMapper::toDeviceModel)
        }
    }

    override suspend fun changePrimaryDevice(deviceId: String): Result<Unit> {
        // The same request object goes to whichever service the flag picks, so both must accept
        // the same shape.
        val device = RequestSetPrimaryDevice(deviceId)
        return if (features.isEnabled(CommonFeatureConfig.PlayApi)) {
            playDeviceApiService.setPrimaryHome(device).handleChangePrimaryResponse()
        } else {
            deviceApiService.setPrimaryHome(device).handleChangePrimaryResponse()
        }
    }

    override suspend fun devicePing(deviceId: String): Result<Unit> {
        val device = RequestPingDevice(deviceId)
        // There is no flag check here, so pings reach the play service even when PlayApi is
        // disabled.
        return playDeviceApiService.devicePing(device).toResult()
    }

    override suspend fun deleteDevice(deviceIds: List<String>): Result<Unit> {
        // Each id is wrapped in its own DeviceModel. An empty list is still sent, as a request
        // with no devices.
        val device = RequestDeleteDevice(
            deviceIds.map { DeviceModel(it) }
        )
        return if (features.isEnabled(CommonFeatureConfig.PlayApi)) {
            playDeviceApiService.deleteDevice(device).handleDeleteDeviceResponse()
        } else {
            deviceApiService.deleteDevice(device).handleDeleteDeviceResponse()
        }
    }

    override suspend fun getDeviceInfo(deviceId: String): Result<Device> {
        return if (features.isEnabled(CommonFeatureConfig.PlayApi)) {
            playDeviceApiService.getDeviceInfo(deviceId)
                .toResult()
                .map(DeviceApiModelMapper::toDeviceModel)
        } else {
            deviceApiService.getDeviceInfo(deviceId)
                .toResult()
                .map(DeviceApiModelMapper::toDeviceModel)
        }
    }

    override suspend fun getVisibleDevices(): Result<List<Device>> {
        return if (features.isEnabled(CommonFeatureConfig.PlayApi)) {
            playDeviceApiService.getVisibleDevices()
                .toResult()
                .map { list -> list.map(DeviceApiModelMapper::toDeviceModel) }
        } else {
            deviceApiService.getVisibleDevices()
                .toResult()
                .map { list -> list.map(DeviceApiModelMapper::toDeviceModel) }
        }
    }

    override suspend fun addDeviceSuspended(model: DeviceModel): Result<ResponseAddDevice> {
        val device = RequestAddDevice(model)
        val response = deviceApiService.addDeviceSuspend(device)
        // Only 403 gets a typed error. Any other failed status falls through to toResult and
        // becomes a plain Exception carrying the error text.
        return if (response.code() == 403) {
            // A missing, empty or unreadable error body yields a failure carrying the parse error,
            // because Gson returns null for empty input.
            val model = runCatching {
                gson.fromJson(
                    response.errorBody()?.charStream(),
                    DeviceApiErrorResponseApiModel::class.java
                )!!
            }
            // If parsing succeeds, the model is wrapped in AddDevice403Exception. If it fails, the
            // exception thrown during parsing becomes the failure itself.
            Result.failure(model.fold({ AddDevice403Exception(it) }, { it }))
        } else {
            response.toResult()
        }
    }

    override suspend fun getDeviceSettings(): Result<DeviceSettings> {
        return if (features.isEnabled(CommonFeatureConfig.PlayApi)) {
            playDeviceApiService.getDeviceSettings().toResult()
        } else {
            deviceApiService.getDeviceSettings().toResult()
        }
    }

    private fun Response<Unit>.handleChangePrimaryResponse(): Result<Unit> =
        if (this.isSuccessful)
            Result.success(Unit)
        else {
            // A failed set-primary call should carry a JSON error body. If it has none, the
            // parse error is returned as a Result.failure.
            val model = runCatching {
                gson.fromJson(
                    this.errorBody()?.charStream(),
                    DeviceApiChangePrimaryErrorResponseModel::class.java
                )!!
            }
            // Callers can tell a parsed server error, a ChangePrimaryException, from a body that
            // could not be read, which returns the raw parse exception.
            Result.failure(model.fold({ ChangePrimaryException(it) }, { it }))
        }

    /**
     * This mirrors the set-primary handling: a success ignores the body, and a failure is parsed
     * into DeleteDeviceException.
     */
    private fun Response<Unit>.handleDeleteDeviceResponse(): Result<Unit> =
        if (this.isSuccessful)
            Result.success(Unit)
        else {
            val model = runCatching {
                gson.fromJson(
                    this.errorBody()?.charStream(),
                    DeleteDeviceErrorResponseApiModel::class.java
                )!!
            }
            Result.failure(model.fold({ DeleteDeviceException(it) }, { it }))
        }

    /**
     * A successful status with no body still counts as a failure, so callers never receive a null
     * success value.
     */
    private fun <T> Response<T>.toResult(): Result<T> = if (isSuccessful) {
        val body = body()
        if (body != null) {
            Result.success(body)
        } else {
            Result.failure(Exception("Body is null"))
        }
    } else {
        // The error body text wins if it is non-empty, then the HTTP status message, then a fixed
        // fallback. For example, a 500 with an empty body and the status message "Internal Server
        // Error" fails with exactly that text.
        val errorMsg = errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: message() ?: "Unknown Error!"
        Result.failure(Exception(errorMsg))
    }
}
