/*
 * Registers this device with the device API, keeps the returned client id in memory and in shared
 * preferences, and exposes DRM tokens, pings and device removal. There are two registration paths.
 * The suspend path sends the local IPv4 address and transport type read from the
 * ConnectivityManager, and maps failures into DeviceStatus variants. The Rx path sends no network
 * info, passes errors to errorHandler and lets them propagate. Both paths hand the response's vuid
 * to storeDrmClientId, and getDrmClientId reads it back, falling back to preferences when the
 * cached field is empty.
 */
package dk.soltanex.drm

import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import dk.soltanex.common.drm.Device
import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.common.drm.DrmClientRepository
import dk.soltanex.common.drm.DrmService
import dk.torletro.connectivity.utils.NetworkType
import dk.torletro.device.api.error.AddDevice403Exception
import dk.torletro.device.api.model.DeviceModel
import dk.torletro.device.api.model.NetworkInfo
import dk.torletro.device.api.model.mapNetworkForDeviceApi

import io.reactivex.Single

import java.net.Inet4Address

import unnamed.AppLogger
import unnamed.DeviceRepository
import unnamed.DrmClientSettings
import unnamed.MediaSessionHolder
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

/**
 * Stores the DRM client id, provides the DRM token and registers this device with the device API.
 */
class TorletroDrmClientRepo(
    private val deviceInfo: MediaSessionHolder,
    private val deviceApi: DeviceRepository,
    private val drmService: DrmService,
    private val settings: DrmClientSettings,
    private val prefs: SharedPreferences,
    private val errorHandler: (Throwable) -> Unit,
    private val connectivityManager: ConnectivityManager,
) : DrmClientRepository {

    /**
     * Empty means not loaded or stored yet, and getDrmClientId treats it as a cache miss.
     */
    private var drmClientId: String = ""

    /**
     * Failed network lookups become empty strings rather than stopping registration. A 403 with
     * DEVICE_LIMIT_EXCEEDED becomes ErrorMaxDevices, and any other 403 code becomes GenericError.
     * Any other failure still yields Ok, carrying an IllegalStateException with the error's
     * message.
     */
    suspend fun addDeviceDeviceApi(): DeviceStatus {
        val deviceModel = DeviceModel(
            deviceInfo.currentDeviceId(),
            deviceInfo.getDeviceName(),
            application = deviceInfo.getPlatform(),
            networkInfo = NetworkInfo(
                localIp = localIpAddress() ?: "",
                networkType = networkName(),
            ),
        )

        val result = deviceApi.addDeviceSuspended(deviceModel)
        // In the device list, a missing name becomes an empty string, a missing last-used value
        // becomes 0, and a null list becomes an empty list. A success with a null response or null
        // vuid stores nothing but is still Ok.
        return result.fold(
            onSuccess = { response ->
                response?.vuid?.let(::storeDrmClientId)
                DeviceStatus.Ok()
            },
            onFailure = { error ->
                when (error) {
                    is AddDevice403Exception -> when (error.errorResponse.errorCode) {
                        "DEVICE_LIMIT_EXCEEDED" -> DeviceStatus.ErrorMaxDevices(
                            message = error.errorResponse.errorMessage,
                            devices = error.errorResponse.devices?.map { it ->
                                Device(
                                    deviceName = it.deviceName.orEmpty(),
                                    deviceId = it.deviceId,
                                    deviceLastUsed = it.deviceLastUsed ?: 0,
                                    isPrimary = it.isPrimaryHome,
                                )
                            }.orEmpty(),
                        )

                        else -> DeviceStatus.GenericError(error.errorResponse.errorMessage)
                    }

                    else -> DeviceStatus.Ok(IllegalStateException(error.message))
                }
            }
        )
    }

    /**
     * Returns the first non-loopback IPv4 address on the active network's link. Returns null when
     * the link properties are null, no such address exists, or the lookup throws, in which case
     * the error is logged at debug level.
     */
    private fun localIpAddress(): String? {
        return try {
            val activeNetwork = connectivityManager.activeNetwork
            val linkProperties = connectivityManager.getLinkProperties(activeNetwork)

            linkProperties
                ?.linkAddresses
                ?.map { it.address }
                ?.filterIsInstance<Inet4Address>()
                ?.firstOrNull { !it.isLoopbackAddress }
                ?.hostAddress
        } catch (exception: Exception) {
            AppLogger.d(
                Exception("Cannot get device local IP address. Error: ${exception.message}", exception)
            )
            null
        }
    }

    /**
     * Transports are checked in order, so a network reporting both Wi-Fi and cellular is
     * classified as WIFI. Any transport other than these three gives null.
     */
    private fun networkType(): NetworkType? {
        return try {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            when {
                networkCapabilities == null -> null
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETH
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELL
                else -> null
            }
        } catch (exception: Exception) {
            AppLogger.d(Exception("Cannot get network type. Error: ${exception.message}", exception))
            null
        }
    }

    /**
     * An unknown network type, or a failed lookup, is sent as an empty string.
     */
    private fun networkName(): String {
        return networkType()?.mapNetworkForDeviceApi() ?: ""
    }

    override fun addDevice(): Single<DeviceStatus> {
        // With deleteDrmOnUnRegister set, no request is made and Ok is returned at once, leaving
        // the stored client id unchanged.
        if (settings.currentSettings().deleteDrmOnUnRegister) {
            return Single.just(DeviceStatus.Ok())
        }
        return rxSingle {
            // The device model is built on subscription, without network info
            val deviceModel = DeviceModel(
                deviceInfo.currentDeviceId(),
                deviceInfo.getDeviceName(),
                application = deviceInfo.getPlatform(),
            )
            // getOrThrow turns a failed result into an error signal, so doOnError reports it to
            // errorHandler before it reaches the subscriber. Unlike addDeviceDeviceApi, 403
            // responses are not mapped here.
            deviceApi.addDeviceSuspended(deviceModel).getOrThrow()
        }
            .doOnError { error ->
                errorHandler(error)
            }
            .map<DeviceStatus> { response ->
                response?.vuid?.let(::storeDrmClientId)
                DeviceStatus.Ok()
            }
    }

    override suspend fun addDeviceSuspend(): DeviceStatus {
        return addDeviceDeviceApi()
    }

    fun storeDrmClientId(drmClientId: String) {
        // Empty ids are ignored and an unchanged id is not rewritten, so prefs are written only
        // when the id actually changes.
        if (drmClientId.isNotEmpty() && this.drmClientId != drmClientId) {
            this.drmClientId = drmClientId
            prefs.edit().putString("client_drm_id", drmClientId).apply()
        }
    }

    /**
     * Any failure becomes GenericError, with an empty message when the exception has none.
     */
    override suspend fun devicePing(): DeviceStatus {
        val deviceId = deviceInfo.currentDeviceId()
        return deviceApi.devicePing(deviceId).fold(
            onSuccess = { DeviceStatus.Ok() },
            onFailure = { e -> DeviceStatus.GenericError(e.message ?: "") }
        )
    }

    /**
     * While the cached value is empty, each call rereads prefs, so the result stays empty until an
     * id has been stored.
     */
    override fun getDrmClientId(): String {
        if (drmClientId.isEmpty()) {
            drmClientId = prefs.getString("client_drm_id", "") ?: ""
        }
        return drmClientId
    }

    /**
     * Each token response is mapped to its token string, and errors from drmService pass through
     * unchanged.
     */
    override fun getDrmToken(): Single<String> {
        return drmService.getDrmToken().map {
            it.token
        }
    }

    /**
     * The id is sent as a one-element list, and a failed delete makes the Completable emit an
     * error through getOrThrow.
     */
    override fun removeDevice(deviceId: String) = rxCompletable {
        deviceApi.deleteDevice(listOf(deviceId)).getOrThrow()
    }

}
