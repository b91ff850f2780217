/*
 * Holds shared ExoPlayer and DRM state and sends playback status reports to the play API.
 * reportPlayStatus sends each report on a background coroutine, and only when dynamic headers are
 * on and a sessionId is set. Client errors reach the caller; other failures are only logged.
 * DynamicHeaderDrmCallback wraps an HttpMediaDrmCallback and sets key-request headers from the
 * enclosing instance's mutable fields, so those fields must be set before a key request runs. In
 * dynamic-header mode the stored token is used for one key request, and a new one is fetched when
 * none is stored.
 */
package dk.torletro.mediaplayer.exoplayer.utils

import android.content.Context
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallback
import dk.torletro.player.service.domain.PlayApiException
import dk.torletro.player.service.repository.PlayApiRepository
import dk.torletro.player.service.repository.StatusType
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.Logger
import unnamed.EventLogger
import unnamed.FeatureConfigReader
import unnamed.PlayerConfig

class ExoPlayerTools(
    val context: Context,
    val settings: PlayerConfig,
    val featureConfig: FeatureConfigReader,
    private val eventLogger: EventLogger,
    private val playApiRepository: PlayApiRepository
) {
    // ExoPlayer
    var loadControl: DefaultLoadControl? = null

    // DRM
    var drmToken: String? = null
    var deviceId: String? = null
    var useDynamicHeaders = false

    /**
     * Used both for status reports and for refreshing the DRM token in dynamic-header mode.
     */
    var sessionId: String? = null

    // Session id used to fetch the fallback DRM token
    var fallbackSessionId: Int? = null
    var drmServerType: String? = null
    var mediaDrm: FrameworkMediaDrm? = null

    var loadTimeoutMillis = TimeUnit.SECONDS.toMillis(30)

    // The period of the still-playing reports (the session's status interval)
    var statusIntervalMs = TimeUnit.SECONDS.toMillis(30)

    /**
     * Returns at once without waiting for the request, so handleError may run later on an IO
     * thread.
     */
    fun reportPlayStatus(
        statusType: StatusType,
        position: Long,
        handleError: (PlayApiException) -> Unit
    ) {
        if (useDynamicHeaders) {
            sessionId?.let { it ->
                val positionSeconds = if (position >= 0) {
                    TimeUnit.MILLISECONDS.toSeconds(position).toInt()
                } else {
                    0
                }
                Logger.d("Play status: $statusType, sessionId: ${sessionId},  progress: $positionSeconds")

                // Each call gets its own scope that is not tied to any caller, so the request
                // keeps running after this method returns.
                val coroutineScope = CoroutineScope(SupervisorJob())
                coroutineScope.launch(Dispatchers.IO) {
                    runCatching {
                        playApiRepository.playbackStatus(
                            sessionId = it,
                            statusType = statusType,
                            progressInSeconds = positionSeconds
                        )
                    }
                        .onFailure { throwable ->
                            // Handle error response
                            if (statusType == StatusType.STOP_PLAYBACK) {
                                // STOP_PLAYBACK failures are only logged and never passed to
                                // handleError.
                                Logger.e(IllegalStateException("STOP_PLAYBACK error $throwable"))
                            } else {
                                // For example, a PlayApiException with status 404 goes to
                                // handleError, while a 503 or any other exception type is only
                                // logged.
                                if (throwable is PlayApiException && throwable.playApiError.status < 500) {
                                    // Client errors are passed on to the caller
                                    handleError(throwable)
                                } else {
                                    Logger.e(IllegalStateException("Unexpected status error $throwable"))
                                }
                            }
                        }
                }
            }
        }
    }

    /**
     * Adds per-request headers from the parent ExoPlayerTools before delegating each key request.
     */
    class DynamicHeaderDrmCallback(private val delegate: HttpMediaDrmCallback, private val parent: ExoPlayerTools) : MediaDrmCallback {
        /**
         * Provisioning requests pass through unchanged, with no extra headers.
         */
        override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): MediaDrmCallback.Response {
            return delegate.executeProvisionRequest(uuid, request)
        }

        override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): MediaDrmCallback.Response {
            if (parent.useDynamicHeaders) {
                // With no stored token, runBlocking blocks the DRM thread until the refresh
                // completes. The token is cleared after this branch, so every key request uses a
                // token only once.
                val token = parent.drmToken ?: runBlocking { refreshDrmToken() }
                // Falls back to an empty string when no device id is set.
                val deviceId: String = parent.deviceId ?: ""

                val drmServerType = parent.drmServerType

                Logger.i("DrmCallback drmServerType: $drmServerType")
                delegate.setKeyRequestProperty("Authorization", token.toString())
                Logger.i("DrmCallback Authorization: ***")

                // Header deviceId is required for Widevine DVCAS JWT
                if (drmServerType == "WidevineDvcasJwt") {
                    delegate.setKeyRequestProperty("deviceId", deviceId)
                    Logger.i("DrmCallback deviceId: $deviceId")
                }
                // Make sure to remove the token when a key-request has occurred
                parent.drmToken = null
            } else {
                // In this mode the header is named token and the stored token is not cleared, so
                // later key requests reuse it.
                parent.drmToken?.let {
                    Logger.i("DrmCallback token: ***")
                    delegate.setKeyRequestProperty("token", it)
                }

                parent.deviceId?.let {
                    Logger.i("DrmCallback deviceId: $it")
                    delegate.setKeyRequestProperty("deviceId", it)
                }
            }

            Logger.i("DrmCallback executeKeyRequest")
            return delegate.executeKeyRequest(uuid, request)
        }

        /**
         * When the event logger state is disabled, fetches a fallback token by fallbackSessionId
         * and maps a failed result to null. Otherwise it refreshes by sessionId. It returns null
         * when the needed id is missing.
         */
        private suspend fun refreshDrmToken(): String? {
            if (!parent.eventLogger.currentState().enabled) {
                Logger.i("DrmCallback refreshfallbackToken, sessionId: ${parent.fallbackSessionId}")
                return (parent.fallbackSessionId?.let {
                    parent.eventLogger.fetchFallbackToken(it).getOrNull()
                })?.token
            }
            val res = parent.sessionId?.let { id ->
                Logger.i("DrmCallback refreshDrmToken, sessionId: $id")
                parent.playApiRepository.refreshDrmSession(id)
            }
            return res?.token
        }
    }
}
