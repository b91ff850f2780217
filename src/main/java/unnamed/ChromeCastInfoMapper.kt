package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.progress.ProgressCache
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

class ChromeCastInfoMapper(
    val tokenProvider: TokenProvider,
    val progressTracker: ProgressCache,
    val isRestartable: Boolean
): ProgramPlaybackMapper() {

    @Suppress("UNCHECKED_CAST")
    override fun map(data: Any?): PlaybackInformation.Data {
        // A value that is not a Pair throws ClassCastException.
        val (asset, playbackInfo) = data as Pair<Asset, PlaybackDetails>
        // Media type is always ARCHIVE, whatever the asset.
        val commonPlaybackInfo =
            asset.toCommonPlaybackInfo(playbackInfo, MediaType.ARCHIVE, isRestartable, progressTracker)
        // The cast info takes the common info as input, so that info must be built first.
        val collectionAsset =
            asset.toCastMediaInfo(playbackInfo, commonPlaybackInfo, tokenProvider)

        return ChromeCastPlayerPlaybackInfo(commonPlaybackInfo, collectionAsset)
    }
}
