/*
 * Describes the Play API calls as suspend functions that report success or failure through Result.
 * Identifiers and progress are passed as strings and seconds. The caller supplies the Chromecast
 * flag per call.
 */
package dk.torletro.player.service.datasource

import dk.torletro.player.service.domain.PlayAuthorizeResponse
import dk.torletro.player.service.domain.PlayRefreshResponse

interface PlayApiDataSource {

    suspend fun getStreamUrl(assetId: String, assetType: String, isChromecast: Boolean): Result<PlayStreamUrl>

    suspend fun getStreamUrls(): Result<PlayStreamUrls>

    suspend fun authorizePlayback(streamUrlId: String, streamUrlType: String, isChromecast: Boolean): Result<PlayAuthorizeResponse>

    suspend fun playbackStatus(sessionId: String, statusType: String, progressInSeconds: Int): Result<Unit>

    suspend fun refreshDrmSession(sessionId: String): Result<PlayRefreshResponse>
}
