/*
 * Builds the two playback descriptions a cast session needs from an asset and its stream URL.
 * buildCommonInfo runs first, and its result feeds buildChromecastInfo. That method reads the
 * media type back from the common info and maps it with toChromecastPlayType. Only program and
 * episode assets supply series, channel and schedule details.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.progress.ProgressCache
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromeCastPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType

/**
 * The playback info of an asset's stream, as the Chromecast mappers build it: the common part
 * (stream, asset, programme times, where to start) and the cast device's part.
 */
object PlaybackInfoBuilder {
    /** [resume]: start from the user's stored progress of the asset ([progressCache]), else from the start. */
    fun buildCommonInfo(first: Asset, second: StreamUrl, playType: MediaType, resume: Boolean, progressCache: ProgressCache): CommonPlaybackInfo {
        // Each field below takes the program's value and falls back to the episode's; for any
        // other asset both are null.
        val program = first as? Asset.ProgramAsset
        val episode = first as? Asset.Episode
        // lastBookmark is the stored offset only when resume is set: a stored 90 seconds gives 90,
        // while no stored progress or resume false gives 0. channelName takes the program's value,
        // else the episode's, else empty text.
        return CommonPlaybackInfo(
            second.url, playType, second.drmToken, second.drmVuid, drmServerUrl = second.drmServerUrl,
            sessionId = second.sessionId, assetId = first.id, assetName = first.title, channelId = first.channelId,
            channelName = program?.channelName ?: episode?.channelName.orEmpty(),
            lastBookmark = if (resume) progressCache.findProgress(first.id, null)?.offsetInSeconds?.toLong() ?: 0L else 0L,
            seriesId = program?.seriesId ?: episode?.seriesId, seriesName = program?.seriesName ?: episode?.seriesName,
            seasonNumber = (program?.seasonNumber ?: episode?.seasonNumber)?.toString(),
            episodeNumber = (program?.episodeNumber ?: episode?.episodeNumber)?.toString(),
            startDate = program?.duration?.start?.time, endDate = program?.duration?.end?.time,
            startOver = playType == MediaType.START_OVER, canStartOver = program?.canStartOver == true,
        )
    }

    fun buildChromecastInfo(asset: Asset, streamUrl: StreamUrl, common: CommonPlaybackInfo, config: ChromecastConfigSource): ChromeCastPlaybackInfo {
        // Any asset other than these three kinds gets an empty cover.
        val cover = when (asset) {
            is Asset.ProgramAsset -> asset.image.cover
            is Asset.MovieAsset -> asset.image.cover
            is Asset.Episode -> asset.image.cover
            else -> ""
        }
        // Taken from the common info so that both descriptions agree; only LIVE gets -1 in the
        // fourth argument, and every other type gets 0.
        val playType = toChromecastPlayType(common.assetType)
        return ChromeCastPlaybackInfo(
            streamUrl.url, asset.channelLogoUrl.orEmpty(), cover, if (playType == ChromecastPlayType.LIVE) -1L else 0L,
            asset.subheader, streamUrl.drmToken, seasonId = (asset as? Asset.Episode)?.seasonNumber?.toString(),
            serviceName = common.assetType, playType = playType, configInfo = toChromeCastConfigInfo(config),
        )
    }
}

/** The receiver's play type of a media type. */
fun toChromecastPlayType(mediaType: MediaType): ChromecastPlayType = when (mediaType) {
    // This `when` has no else branch, so a new MediaType constant fails to compile until it is
    // mapped here; MOVIE and RENTAL share one receiver type.
    MediaType.LIVE_TV -> ChromecastPlayType.LIVE
    MediaType.START_OVER -> ChromecastPlayType.LIVE_STARTED_OVER
    MediaType.MOVIE, MediaType.RENTAL -> ChromecastPlayType.MOVIE
    MediaType.EPISODE -> ChromecastPlayType.TV_SHOW
    MediaType.ARCHIVE -> ChromecastPlayType.ARCHIVE
    MediaType.RECORDING -> ChromecastPlayType.RECORDED
    MediaType.TRAILER -> ChromecastPlayType.TRAILER
}
