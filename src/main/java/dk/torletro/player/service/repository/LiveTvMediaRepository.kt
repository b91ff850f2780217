/*
 * Caches live-TV channel stream URLs and the device registration status, refreshing them from one
 * of two sources chosen by the PlayApi feature flag. loadLiveTvMediaItems fills mediaItems, the
 * token and nextFetchTime. The lookup methods read that cache and return -1, null or an empty list
 * before it is filled. The cache is reused until nextFetchTime passes or it holds no items.
 * handleDeviceManagement and the non-PlayApi load path share cachedDeviceStatus, so a failed
 * registration is retried on the next call.
 */
package dk.torletro.player.service.repository

import dk.soltanex.common.drm.Device
import dk.soltanex.common.drm.DeviceStatus
import dk.soltanex.common.drm.DrmClientRepository
import dk.soltanex.features.domain.CommonFeatureConfig
import dk.soltanex.streamurl.api.StreamUrlApiClient
import dk.torletro.player.service.domain.PlayApiErrorCode
import dk.torletro.player.service.domain.PlayApiException
import dk.torletro.player.service.domain.PlayAuthorizeResponse

import java.time.Instant
import java.util.concurrent.TimeUnit

import unnamed.ChannelStreamUrl
import unnamed.FeatureConfigReader
import unnamed.LiveTvMediaItems
import unnamed.StreamUrlFactory
import unnamed.StreamUrlOptions

class LiveTvMediaRepository(
    private val streamUrlFactory: StreamUrlFactory,
    private val drmClientRepo: DrmClientRepository,
    private val playApiRepository: PlayApiRepository,
    private val featureProvider: FeatureConfigReader
) {
    /**
     * Starts as Ok, so handleDeviceManagement skips registration until a load or a clearCache call
     * changes it.
     */
    private var cachedDeviceStatus: DeviceStatus = DeviceStatus.Ok()
    private var mediaItems: LiveTvMediaItems? = null
    /**
     * Epoch milliseconds after which the cache counts as stale; 0 makes the first load always
     * fetch.
     */
    private var nextFetchTime: Long = 0L
    private var _token: String = ""
    val token: String
        get() = _token

    /**
     * A fetch that returned no items counts as invalid, so the next load fetches again even before
     * nextFetchTime.
     */
    private fun isRepositoryStatusValid(): Boolean {
        return System.currentTimeMillis() < nextFetchTime &&
                (mediaItems?.items?.size ?: 0) > 0
    }

    suspend fun authorizeChannelPlayback(channelId: String): Pair<DeviceStatus, PlayAuthorizeResponse?> {
        return try {
            val response = playApiRepository.authorizePlayback(channelId, "livetv")
            Pair(DeviceStatus.Ok(), response)
        } catch (apiException: PlayApiException) {
            val playApiError = apiException.playApiError
            // Only the device-limit error carries the device list; each last-used string is parsed
            // as an ISO-8601 instant, and a malformed one throws out of this catch block.
            if (playApiError.errorCode == PlayApiErrorCode.DEVICE_LIMIT_EXCEEDED.name) {
                Pair(
                    DeviceStatus.ErrorMaxDevices(
                        playApiError.errorMessage,
                        playApiError.devices?.map { device ->
                            Device(
                                deviceName = device.deviceName,
                                deviceId = device.deviceId,
                                deviceLastUsed = Instant.parse(device.deviceLastUsed).toEpochMilli(),
                                isPrimary = device.isPrimaryHome
                            )
                        } ?: emptyList()
                    ),
                    null
                )
            } else {
                Pair(DeviceStatus.GenericError(playApiError.errorMessage), null)
            }
        }
    }

    fun getIndexByChannelId(channelId: String): Int {
        return mediaItems?.items?.indexOfFirst { it.channelId == channelId } ?: -1
    }

    fun getStreamUrlByChannelId(channelId: String): ChannelStreamUrl? {
        return mediaItems?.items?.firstOrNull() { it.channelId == channelId }
    }

    fun getStreamUrls(): List<String> {
        return mediaItems?.items?.map { it.streamUrl } ?: emptyList()
    }

    suspend fun handleDeviceManagement(clearCache: Boolean = false): DeviceStatus {
        // Registers again only when the last status was not Ok or the caller forces it, so
        // repeated calls after a success do not reach the DRM client.
        if (!(cachedDeviceStatus is DeviceStatus.Ok) || clearCache) {
            cachedDeviceStatus =  drmClientRepo.addDeviceSuspend()
        }
        return cachedDeviceStatus
    }

    fun isPlayApiEnabled(): Boolean {
        return featureProvider.isEnabled(CommonFeatureConfig.PlayApi)
    }

    /**
     * runCatching turns every exception below, including the deliberate IllegalStateExceptions,
     * into a failed Result instead of throwing to the caller.
     */
    suspend fun loadLiveTvMediaItems() = kotlin.runCatching  {
        // Feature flag: PlayApi
        if (featureProvider.isEnabled(CommonFeatureConfig.PlayApi)) {
            if (!isRepositoryStatusValid()) {
                _token = ""
                // Cleared before the fetch so that if the call throws, the lookups see an empty
                // cache rather than stale items.
                mediaItems = null
                mediaItems = playApiRepository.getStreamUrls()?.urls?.map {
                    ChannelStreamUrl(
                        channelId = it.channelId,
                        streamUrl = it.streamUrl,
                        token = "",
                        startOver = it.options.startOver,
                        scrubRule = playApiRepository.mapToScrubbingRule(it.options.scrubbing),
                        secondaryurls = it.secondaryUrls
                    )
                }?.let {
                    // The token stays empty on this path, and the expiry below does not read this
                    // object.
                    LiveTvMediaItems(
                        "",
                        90,
                        it
                    )
                }
                // The lifetime here is the fixed 5-minute offset: a fetch at t=0 is reused until
                // t=300000 ms.
                nextFetchTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(
                    OFFSET_BEFORE_TOKEN_EXPIRATION_IN_MINUTES
                )
            }
        } else {
            if (!isRepositoryStatusValid()) {
                mediaItems = null
                // Registration runs before the DRM client id is read, and its status is cached for
                // handleDeviceManagement.
                cachedDeviceStatus = drmClientRepo.addDeviceSuspend()
                val drmClientId = drmClientRepo.getDrmClientId()

                mediaItems = (streamUrlFactory.create(StreamUrlOptions.Live(false)).api as StreamUrlApiClient)
                    .getLiveTvStreamUrls(drmClientId)
                _token = mediaItems?.token ?: ""
                // Expiry minus 5 minutes: with expirySeconds 3600 the cache lasts 3300000 ms, and
                // a missing expiry gives a time 5 minutes in the past.
                nextFetchTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(
                    mediaItems?.expirySeconds?: 0L
                ) - TimeUnit.MINUTES.toMillis(OFFSET_BEFORE_TOKEN_EXPIRATION_IN_MINUTES)
               // Rechecked so that an empty item list, or an expiry of 5 minutes or less, fails
               // the Result.
               if (!isRepositoryStatusValid()) {
                    throw IllegalStateException(
                        "Failed to get live tv stream urls. Count: ${mediaItems?.items?.size}"
                    )
                }
            }
        }

        // Checked after any refresh, so a non-blank test stream URL still fills the cache but
        // makes the Result a failure.
        val testStreamUrl = featureProvider.read(CommonFeatureConfig.TestStreamUrl)
        if (testStreamUrl.isNotBlank()) {
            throw IllegalStateException(
                "Fast zapping canceled due to test stream url feature flag.",
            )
        }
    }

    companion object {
        private const val OFFSET_BEFORE_TOKEN_EXPIRATION_IN_MINUTES = 5L
    }
}
