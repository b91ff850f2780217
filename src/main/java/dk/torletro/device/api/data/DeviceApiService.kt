/*
 * Declares the Retrofit endpoints under the devices v2 path for listing devices, reading and
 * changing the primary home device, reading settings, and adding or removing devices. Each call
 * suspends and returns a Retrofit Response, so HTTP error statuses come back as values the caller
 * must check instead of thrown exceptions.
 */
package dk.torletro.device.api.data

import dk.torletro.device.api.model.DeviceApiModel
import dk.torletro.device.api.model.DeviceSettings
import dk.torletro.device.api.model.PrimaryHomeNetwork
import dk.torletro.device.api.model.RequestAddDevice
import dk.torletro.device.api.model.RequestDeleteDevice
import dk.torletro.device.api.model.RequestSetPrimaryDevice
import dk.torletro.device.api.model.ResponseAddDevice
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface DeviceApiService {
    @GET("/devices/v2/user/devices/visible")
    suspend fun getVisibleDevices(): Response<List<DeviceApiModel>>

    /**
     * The body type is nullable, so a successful response may carry no device.
     */
    @GET("/devices/v2/user/primary-home-device")
    suspend fun getPrimaryHome(): Response<DeviceApiModel?>

    @GET("/devices/v2/user/primary-home-network")
    suspend fun getPrimaryNetwork(): Response<PrimaryHomeNetwork>

    @GET("/devices/v2/settings")
    suspend fun getDeviceSettings(): Response<DeviceSettings>

    @GET("/devices/v2/user/devices/{deviceId}")
    suspend fun getDeviceInfo(
        @Path("deviceId") deviceId: String
    ): Response<DeviceApiModel>

    @PUT("/devices/v2/user/primary-home-device")
    suspend fun setPrimaryHome(@Body setPrimaryDevice: RequestSetPrimaryDevice): Response<Unit>

    @POST("/devices/v2/user/devices")
    suspend fun addDeviceSuspend(@Body addDevice: RequestAddDevice): Response<ResponseAddDevice>

    /**
     * Retrofit's DELETE annotation does not allow a request body, so the generic HTTP annotation
     * with hasBody set sends the device to remove.
     */
    @HTTP(method = "DELETE", path = "/devices/v2/user/devices", hasBody = true)
    suspend fun deleteDevice(@Body device: RequestDeleteDevice): Response<Unit>
}
