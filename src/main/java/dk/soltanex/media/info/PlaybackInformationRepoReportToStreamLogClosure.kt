/*
 * Resolves the stream service for an asset id and type, and reports it to the stream log when the
 * resolved target is live.
 */
package dk.soltanex.media.info

import kotlinx.coroutines.CoroutineScope
import unnamed.AppLogger
import unnamed.StreamAssetType

internal class PlaybackInformationRepoReportToStreamLogClosure(
    private val repo: PlaybackInformationRepo,
    private val assetId: String,
    private val streamAssetType: StreamAssetType,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Failures from resolving or reporting are logged inside a wrapping exception rather than
        // rethrown.
        try {
            val service = repo.urlResolver.resolve(assetId, streamAssetType)
            // Only live streams are reported to the stream log
            if (service.target.streamAssetType == StreamAssetType.Live) {
                service.target.service.reportToStreamLog()
            }
        } catch (ex: Throwable) {
            AppLogger.error(Exception("Failed to log stream", ex))
        }
    }
}
