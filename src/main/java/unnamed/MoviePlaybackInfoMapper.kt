/*
 * Turns a movie asset and its stream URL into Chromecast playback information. Common fields are
 * built first, with the MOVIE type, the resume flag and the progress cache; the Chromecast part
 * then reuses them with the config source, and both are wrapped together.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.progress.ProgressCache
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

class MoviePlaybackInfoMapper(
    val dataSource: ChromecastConfigSource,
    val progressTracker: ProgressCache,
    val resumeEnabled: Boolean
) : PlaybackDataMapper<Pair<Asset, StreamUrl>, PlaybackInformation.Data> {
    override fun map(
        data: Pair<Asset, StreamUrl>
    ): PlaybackInformation.Data {
        // The cast throws ClassCastException if the pair holds a non-movie asset.
        val commonInfo: CommonPlaybackInfo = PlaybackInfoBuilder.buildCommonInfo(
            data.first as Asset.MovieAsset,
            data.second,
            MediaType.MOVIE,
            resumeEnabled,
            progressTracker
        )
        val chromeCastPlayerInfo =
            PlaybackInfoBuilder.buildChromecastInfo(data.first, data.second, commonInfo, dataSource)
        return ChromeCastPlayerPlaybackInfo(commonInfo, chromeCastPlayerInfo)
    }
}
