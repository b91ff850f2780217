package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.progress.ProgressCache
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo

class ChromeCastPlaybackInfoFactory(
    private val settings: PlaybackSettings,
    private val progressRepository: ProgressCache,
    private val autoPlay: Boolean
): EpisodePlaybackMapper<ChromeCastPlayerPlaybackInfo>() {
    /**
     * The cast checks only that data is a Pair, because generic arguments are erased. A Pair with
     * other element types fails later, when first or second is used.
     */
    override fun map(data: Any): ChromeCastPlayerPlaybackInfo {
        @Suppress("UNCHECKED_CAST")
        data as Pair<Asset.Episode, StreamUrl>
        val playbackInfo = buildCommonInfo(data.first, data.second, MediaType.EPISODE, autoPlay, progressRepository)

        return ChromeCastPlayerPlaybackInfo(playbackInfo, buildChromeCastInfo(data.first, data.second, playbackInfo, settings))
    }
}
