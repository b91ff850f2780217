/*
 * Maps the asset's kind to the player's media type. It then copies the authorized stream's URL,
 * token, DRM and session fields, plus the model's id, title and channel, into one
 * NativePlayerPlaybackInfo.
 */
package dk.soltanex.media.info

import dk.soltanex.asset.model.data.Asset
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import unnamed.AuthorizedStreamUrl

/** Builds the player's playback information of an asset from its model and its authorized stream. */
class PlaybackStrategy(private val asset: EitherMediaAsset.TorletroMediaAsset) {
    fun build(data: Pair<Asset, AuthorizedStreamUrl>): PlaybackInformation.Data {
        val (model, stream) = data
        // An exhaustive when over the asset kinds; live TV is START_OVER when isAvailable is true
        // and LIVE_TV otherwise.
        val mediaType = when (asset) {
            is EitherMediaAsset.TorletroMediaAsset.LiveTv -> if (asset.isAvailable) MediaType.START_OVER else MediaType.LIVE_TV
            is EitherMediaAsset.TorletroMediaAsset.Movie -> MediaType.MOVIE
            is EitherMediaAsset.TorletroMediaAsset.Episode -> MediaType.EPISODE
            is EitherMediaAsset.TorletroMediaAsset.Archive -> MediaType.ARCHIVE
            is EitherMediaAsset.TorletroMediaAsset.Recorded -> MediaType.RECORDING
        }
        // startOver follows from the media type, so it is true only for a live asset whose
        // isAvailable is set.
        return NativePlayerPlaybackInfo(
            CommonPlaybackInfo(
                stream.url, mediaType, stream.token, stream.vuid, drmServerUrl = stream.drmUrl, drmServerType = stream.drmServerType,
                sessionId = stream.sessionId, statusInterval = stream.intervalInSeconds, secondaryUrls = stream.secondaryUrls,
                assetId = model.id, stationId = stream.stationId, assetName = model.title, channelId = model.channelId,
                startOver = mediaType == MediaType.START_OVER,
            )
        )
    }
}
