/*
 * Implements the Play data source on top of the Retrofit PlayApiService. Each method builds its
 * request, awaits the suspend call and passes the Response through handleResponse, which turns it
 * into a Result. Device identity comes from the injected MediaSessionHolder, and Gson is used only
 * to read error bodies. No state is kept between calls, so the methods can be called in any order.
 */
package dk.torletro.player.service.datasource

import com.google.gson.Gson
import dk.torletro.player.service.domain.PlayApiError
import dk.torletro.player.service.domain.PlayApiException
import dk.torletro.player.service.domain.PlayAuthorizeRequest
import dk.torletro.player.service.domain.PlayAuthorizeResponse
import dk.torletro.player.service.domain.PlayRefreshRequest
import dk.torletro.player.service.domain.PlayRefreshResponse
import dk.torletro.player.service.domain.PlayRequestContent
import dk.torletro.player.service.domain.PlayRequestDevice
import dk.torletro.player.service.domain.PlayStatusParam
import dk.torletro.player.service.domain.PlayStatusRequest
import retrofit2.Response
import unnamed.MediaSessionHolder

class PlayApiDataSourceImpl(
    private val playApiService: PlayApiService,
    private val deviceIdentifier: MediaSessionHolder,
    private val gson: Gson
) : PlayApiDataSource {

    // Wraps a response in a Result; on failure the error body is parsed as a PlayApiError.
    private fun <T> handleResponse(response: Response<T>): Result<T> {
        // A 2xx response with a null body is reported as a failure, not as a success carrying
        // null.
        return if (response.isSuccessful) {
            val body = response.body()

            if (body != null) {
                Result.success(body)
            } else {
                Result.failure(Exception("Body is null"))
            }
        } else {
            // When there is no error body, errorResponse is null; Gson.fromJson returns null for
            // null input, so the generic failure below is used.
            val errorResponse = response.errorBody()?.string()
            // runCatching absorbs malformed JSON, so a non-JSON error body also falls through to
            // the generic failure instead of throwing.
            val playApiError = runCatching { gson.fromJson(errorResponse, PlayApiError::class.java) }.getOrNull()

            if (playApiError != null) {
                Result.failure(PlayApiException(playApiError))
            } else {
                Result.failure(Exception("Error mapping Play.Api error"))
            }
        }
    }

    /**
     * Sends device identity and the requested stream in one body. senderApplication repeats the
     * platform only when isChromecast is true and is null otherwise.
     */
    override suspend fun authorizePlayback(streamUrlId: String, streamUrlType: String, isChromecast: Boolean): Result<PlayAuthorizeResponse> {
        return handleResponse(
            playApiService.authorizePlayback(
                PlayAuthorizeRequest(
                    PlayRequestDevice(
                        deviceId = deviceIdentifier.getUniqueId(),
                        deviceName = deviceIdentifier.getDeviceName(),
                        application = deviceIdentifier.getPlatform(),
                        senderApplication = if (isChromecast) deviceIdentifier.getPlatform() else null
                    ),
                    PlayRequestContent(
                        streamType = streamUrlType,
                        contentId = streamUrlId
                    )
                )
            )
        )
    }

    override suspend fun getStreamUrl(assetId: String, assetType: String, isChromecast: Boolean): Result<PlayStreamUrl> {
        // For example, isChromecast=true sends application=chromecast, while false sends whatever
        // getPlatform() returns.
        val application = if (isChromecast) {
            "chromecast"
        } else {
            deviceIdentifier.getPlatform()
        }
        return handleResponse(playApiService.getStreamUrl(assetId, assetType, application))
    }

    override suspend fun getStreamUrls(): Result<PlayStreamUrls> {
        // Always uses the device platform; this call has no Chromecast variant.
        return handleResponse(playApiService.getStreamUrls(deviceIdentifier.getPlatform()))
    }

    /**
     * Reports the status type and the progress in whole seconds for the given session; a success
     * carries only Unit.
     */
    override suspend fun playbackStatus(sessionId: String, statusType: String, progressInSeconds: Int): Result<Unit> {
        return handleResponse(
            playApiService.playbackStatus(
                PlayStatusRequest(
                    sessionId,
                    PlayStatusParam(
                        statusType,
                        progressInSeconds
                    )
                )
            )
        )
    }

    /**
     * Only the session id is sent; the refreshed details are parsed from PlayRefreshResponse.
     */
    override suspend fun refreshDrmSession(sessionId: String): Result<PlayRefreshResponse> {
        return handleResponse(
            playApiService.refreshDrmSession(
                PlayRefreshRequest(
                    sessionId
                )
            )
        )
    }
}
