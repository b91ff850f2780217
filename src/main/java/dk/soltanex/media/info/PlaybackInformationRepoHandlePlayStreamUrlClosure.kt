/*
 * Builds playback information for a media asset when invoked as a suspending function. It derives
 * an id and a type string from the asset variant and asks the repo's play API for an authorized
 * stream URL. It then applies the stream's scrubbing rule to the model and hands the model and
 * stream pair to the repo's playback strategy for this player type.
 */
package dk.soltanex.media.info

import dk.soltanex.asset.model.data.Asset
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import kotlinx.coroutines.CoroutineScope
import unnamed.PlayerType

internal class PlaybackInformationRepoHandlePlayStreamUrlClosure(
    private val repo: PlaybackInformationRepo,
    private val asset: EitherMediaAsset.TorletroMediaAsset,
    private val model: Asset,
    private val playerType: PlayerType,
) : suspend (CoroutineScope) -> PlaybackInformation {

    override suspend fun invoke(scope: CoroutineScope): PlaybackInformation {
        // Live TV is requested by the model's channel id; every other variant uses the model id.
        val assetId = if (asset is EitherMediaAsset.TorletroMediaAsset.LiveTv) {
            model.channelId.toString()
        } else {
            model.id
        }
        // Movie and Episode share "movie"; a LiveTv asset whose isAvailable is true is requested
        // as "startOver", otherwise as "livetv".
        val assetType = when (asset) {
            is EitherMediaAsset.TorletroMediaAsset.Archive -> "archive"
            is EitherMediaAsset.TorletroMediaAsset.Recorded ->
                "npvr"
            is EitherMediaAsset.TorletroMediaAsset.Movie,
            is EitherMediaAsset.TorletroMediaAsset.Episode -> "movie"
            is EitherMediaAsset.TorletroMediaAsset.LiveTv ->
                if (asset.isAvailable) {
                    "startOver"
                } else {
                    "livetv"
                }
        }

        val isNative = playerType is PlayerType.Native
        // Any player type other than Native is requested with isChromecast set to true.
        val stream = repo.playApiRepository.getAuthorizedStreamUrl(assetId, assetType, isChromecast = !isNative)
        repo.applyScrubbingRule(model, stream.scrubbingRule, 0)

        return PlaybackInformation(repo.createPlaybackStrategy(asset, playerType).build(model to stream))
    }
}
