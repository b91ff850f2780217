/*
 * Turns a program asset paired with its stream URL into Chromecast playback data by building
 * shared playback info and a Chromecast-specific part, then wrapping both in one
 * ChromeCastPlayerPlaybackInfo.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.progress.ProgressCache
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

class ChromeCastInfoMapper(
    val tokenProvider: ChromecastConfigSource,
    val progressTracker: ProgressCache,
    val isRestartable: Boolean
): ProgramPlaybackMapper<PlaybackInformation.Data>() {

    override fun map(data: Pair<Asset.ProgramAsset, StreamUrl>): PlaybackInformation.Data {
        val (asset, playbackInfo) = data
        // Shared info always uses the ARCHIVE media type; restart support comes from the
        // constructor flag and progress from the progress cache.
        val commonPlaybackInfo =
            PlaybackInfoBuilder.buildCommonInfo(asset, playbackInfo, MediaType.ARCHIVE, isRestartable, progressTracker)
        // Takes the shared info as input, so it has to be built second.
        val collectionAsset =
            PlaybackInfoBuilder.buildChromecastInfo(asset, playbackInfo, commonPlaybackInfo, tokenProvider)

        return ChromeCastPlayerPlaybackInfo(commonPlaybackInfo, collectionAsset)
    }
}
