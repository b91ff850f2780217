/*
 * Maps an (Asset, StreamUrl) pair into Chromecast playback information. Common info is built first
 * as a start-over or live-TV play without resume, then the Chromecast part is built from the same
 * pair together with that common info.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.progress.ProgressCache
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

class PlaybackInfoMapper(
    private val geoProvider: ChromecastConfigSource, private val progressTracker: ProgressCache, private val startOver: Boolean) : PlaybackDataMapper<Any?, PlaybackInformation.Data> {
    override fun map(info: Any?): PlaybackInformation.Data {
        // Any input that is not a Pair of Asset and StreamUrl throws ClassCastException here or in
        // the casts below.
        val pair = info as Pair<*, *>
        return with( PlaybackInfoBuilder.buildCommonInfo( first = pair.first as Asset,
            second = pair.second as StreamUrl,
            playType = if (startOver) MediaType.START_OVER else MediaType.LIVE_TV,
            resume = false,
            progressCache = progressTracker
        )) {
            ChromeCastPlayerPlaybackInfo(
                commonPlaybackInfo = this,
                chromeCastPlaybackInfo = PlaybackInfoBuilder.buildChromecastInfo(pair.first as Asset, pair.second as StreamUrl, this, geoProvider)
            )
        }
    }
}
