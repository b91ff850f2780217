/*
 * Declares the same device endpoints under the play v1 path, without adding a device but with a
 * ping call. Every result is wrapped in a Retrofit Response, so callers read the status
 * themselves.
 */
package dk.torletro.device.api.data

import dk.torletro.device.api.model.DeviceApiModel
import dk.torletro.device.api.model.DeviceSettings
import dk.torletro.device.api.model.PrimaryHomeNetwork
import dk.torletro.device.api.model.RequestDeleteDevice
import dk.torletro.device.api.model.RequestPingDevice
import dk.torletro.device.api.model.RequestSetPrimaryDevice
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path

interface PlayDeviceApiService {
    @GET("/play/v1/user/devices/visible")
    suspend fun getVisibleDevices(): Response<List<DeviceApiModel>>

    @GET("/play/v1/user/primary-home-device")
    suspend fun getPrimaryHome(): Response<DeviceApiModel>

    @GET("/play/v1/user/primary-home-network")
    suspend fun getPrimaryNetwork(): Response<PrimaryHomeNetwork>

    @GET("/play/v1/settings")
    suspend fun getDeviceSettings(): Response<DeviceSettings>

    /**
     * Retrofit puts deviceId into the path segment and URL-encodes it by default.
     */
    @GET("/play/v1/user/devices/{deviceId}")
    suspend fun getDeviceInfo(
        @Path("deviceId") deviceId: String
    ): Response<DeviceApiModel>

    @PUT("/play/v1/user/primary-home-device")
    suspend fun setPrimaryHome(@Body setPrimaryDevice: RequestSetPrimaryDevice): Response<Unit>

    /**
     * A body on DELETE needs the generic HTTP annotation with hasBody, because Retrofit's DELETE
     * annotation rejects one.
     */
    @HTTP(method = "DELETE", path = "play/v1/user/devices", hasBody = true)
    suspend fun deleteDevice(@Body device: RequestDeleteDevice): Response<Unit>

    @POST("/play/v1/user/devices/ping")
    suspend fun devicePing(@Body devicePing: RequestPingDevice): Response<Unit>
}
