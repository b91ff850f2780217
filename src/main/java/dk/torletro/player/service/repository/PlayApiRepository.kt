/*
 * Declares the playback API operations: authorizing a stream, fetching one or all stream URLs,
 * refreshing a DRM session, reporting playback status and mapping a scrubbing string to a
 * ScrubbingRule. Implementations return null where the result type allows it.
 */
package dk.torletro.player.service.repository

import dk.soltanex.streamurl.model.ScrubbingRule
import dk.torletro.player.service.datasource.PlayStreamUrl
import dk.torletro.player.service.datasource.PlayStreamUrls
import dk.torletro.player.service.domain.PlayAuthorizeResponse
import dk.torletro.player.service.domain.PlayResponseDrm

import unnamed.AuthorizedStreamUrl

interface PlayApiRepository {
    suspend fun authorizePlayback(
        streamUrlId: String,
        streamUrlType: String,
        isChromecast: Boolean = false
    ): PlayAuthorizeResponse?
    suspend fun getAuthorizedStreamUrl(
        streamUrlId: String,
        streamUrlType: String,
        isChromecast: Boolean = false
    ): AuthorizedStreamUrl
    /**
     * Unlike the two calls above, isChromecast has no default here and must be passed.
     */
    suspend fun getStreamUrl(
        assetId: String,
        assetType: String,
        isChromecast: Boolean
    ): PlayStreamUrl?
    suspend fun getStreamUrls(): PlayStreamUrls?
    suspend fun refreshDrmSession(sessionId: String): PlayResponseDrm?
    fun mapToScrubbingRule(scrubbing: String): ScrubbingRule
    suspend fun playbackStatus(sessionId: String, statusType: StatusType, progressInSeconds: Int)
}
