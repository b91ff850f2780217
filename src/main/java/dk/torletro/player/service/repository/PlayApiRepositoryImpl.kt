/*
 * Wraps the play API data source and turns each of its Result values into either a thrown
 * exception or a nullable value. getAuthorizedStreamUrl first fetches the stream URL and then
 * authorizes playback, merging both answers into one AuthorizedStreamUrl and filling absent fields
 * with defaults. Stream URL lookups and DRM refresh log failures and return null, while
 * authorization and status reporting rethrow them to the caller.
 */
package dk.torletro.player.service.repository

import dk.soltanex.streamurl.model.ScrubbingRule
import dk.torletro.player.service.datasource.PlayApiDataSource
import dk.torletro.player.service.datasource.PlayStreamUrl
import dk.torletro.player.service.datasource.PlayStreamUrls
import dk.torletro.player.service.domain.PlayAuthorizeResponse
import dk.torletro.player.service.domain.PlayResponseDrm
import unnamed.AppLogger
import unnamed.AuthorizedStreamUrl

internal class PlayApiRepositoryImpl(
    private val playApiDataSource: PlayApiDataSource
) : PlayApiRepository {

    /**
     * getOrThrow rethrows the data source's failure, so the caller must handle authorization
     * errors.
     */
    override suspend fun authorizePlayback(
        streamUrlId: String,
        streamUrlType: String,
        isChromecast: Boolean
    ): PlayAuthorizeResponse = playApiDataSource.authorizePlayback(streamUrlId, streamUrlType, isChromecast).getOrThrow()


    override suspend fun getAuthorizedStreamUrl(
        streamUrlId: String,
        streamUrlType: String,
        isChromecast: Boolean
    ): AuthorizedStreamUrl {
        // A failed stream URL lookup is only logged and becomes null, so its fields fall back to
        // defaults below. A failed authorization instead throws out of this method.
        val streamUrlResponse = getStreamUrl(streamUrlId, streamUrlType, isChromecast)
        val authorizeResponse = authorizePlayback(streamUrlId, streamUrlType, isChromecast)

        return AuthorizedStreamUrl(
            assetId = streamUrlId,
            url = streamUrlResponse?.streamUrl ?: "",
            token = authorizeResponse?.drm?.token ?: "",
            drmUrl = authorizeResponse?.drm?.url ?: "",
            drmServerType = authorizeResponse?.drm?.drmServerType ?: "",
            vuid = authorizeResponse?.drm?.vuid ?: "",
            sessionId = authorizeResponse?.reporting?.sessionId ?: "",
            intervalInSeconds = authorizeResponse?.reporting?.intervalInSeconds,
            secondaryUrls = streamUrlResponse?.secondaryUrls,
            trailerUrl = streamUrlResponse?.trailerUrl ?: "",
            startOver = streamUrlResponse?.options?.startOver ?: true,
            scrubbingRule = mapToScrubbingRule(streamUrlResponse?.options?.scrubbing ?: ""),
            stationId = authorizeResponse?.reporting?.trackingData?.stationId,
            trackingId = authorizeResponse?.reporting?.trackingData?.trackingId
        )
    }

    override suspend fun getStreamUrl(
        assetId: String,
        assetType: String,
        isChromecast: Boolean
    ): PlayStreamUrl? {
        return playApiDataSource.getStreamUrl(assetId, assetType, isChromecast)
            .onFailure {
                // Failures are logged at debug level and wrapped in an IllegalStateException; the
                // method then returns null.
                AppLogger.d(IllegalStateException(" Play.Api getStreamUrl $it"))
            }
            .getOrNull()
    }

    override suspend fun getStreamUrls(): PlayStreamUrls? {
        return playApiDataSource.getStreamUrls()
            .onFailure {
                AppLogger.d(IllegalStateException(" Play.Api getStreamUrls $it"))
            }.getOrNull()
    }

    /**
     * Any string equal to none of the three rules' values falls through to FULL.
     */
    override fun mapToScrubbingRule(scrubbing: String): ScrubbingRule =
        when (scrubbing) {
            ScrubbingRule.FULL.rule -> ScrubbingRule.FULL
            ScrubbingRule.AFTER_600.rule -> ScrubbingRule.AFTER_600
            ScrubbingRule.HIGHESTBOOKMARK.rule -> ScrubbingRule.HIGHESTBOOKMARK
            else -> ScrubbingRule.FULL
        }

    override suspend fun playbackStatus(
        sessionId: String,
        statusType: StatusType,
        progressInSeconds: Int
    ) {
        // Unlike stream URL lookups, a failed status report propagates to the caller.
        playApiDataSource.playbackStatus(
            sessionId = sessionId,
            statusType = statusType.value,
            progressInSeconds = progressInSeconds
        ).getOrThrow()
    }

    /**
     * Only the drm part is returned, so null means either a failed call or a response without drm.
     */
    override suspend fun refreshDrmSession(sessionId: String): PlayResponseDrm? {
        return playApiDataSource.refreshDrmSession(sessionId)
            .onFailure {
                AppLogger.d(IllegalStateException("Play.Api refreshDrmSession $it"))
            }
            .getOrNull()?.drm
    }
}
