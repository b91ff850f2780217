/*
 * Turns an episode and its stream URL into cast player playback info. The common info is built
 * first, and then it is passed along with the same episode, URL and settings into the
 * cast-specific part, so both halves describe one episode.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.progress.ProgressCache
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import unnamed.PlaybackInfoBuilder.buildCommonInfo
import unnamed.PlaybackInfoBuilder.buildChromecastInfo

class ChromeCastPlaybackInfoFactory(
    private val settings: ChromecastConfigSource,
    private val progressRepository: ProgressCache,
    private val autoPlay: Boolean
): EpisodePlaybackMapper<ChromeCastPlayerPlaybackInfo>() {
    override fun map(data: Pair<Asset.Episode, StreamUrl>): ChromeCastPlayerPlaybackInfo {
        val playbackInfo = buildCommonInfo(data.first, data.second, MediaType.EPISODE, autoPlay, progressRepository)

        return ChromeCastPlayerPlaybackInfo(playbackInfo, buildChromecastInfo(data.first, data.second, playbackInfo, settings))
    }
}
