/*
 * Builds trailer playback information for a streamed asset, choosing the path by player type. A
 * Native player gets a payload of title, DASH URL and the repo's trailer service, mapped through
 * PlayerInfoMapper with the repo's data source and DRM client repository. A Drm player gets native
 * playback info assembled from the trailer service's media id and the DRM client id. Any other
 * player type throws IllegalArgumentException.
 */
package dk.soltanex.media.info

import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.mediaplayer.playerinfo.common.NativePlayerPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import kotlinx.coroutines.CoroutineScope
import unnamed.DrmSession
import unnamed.PlayerInfoMapper
import unnamed.PlayerType
import unnamed.StreamPayload

internal class PlaybackInformationRepoPlaybackInformationClosure(
    private val playerType: PlayerType,
    private val repo: PlaybackInformationRepo,
    private val asset: EitherMediaAsset.StreamMediaAsset,
) : suspend (CoroutineScope) -> PlaybackInformation {

    override suspend fun invoke(scope: CoroutineScope): PlaybackInformation {
        val data = when (playerType) {
            // The url is null when the asset carries no stream info.
            PlayerType.Native -> PlayerInfoMapper(repo.dataSource, repo.drmClientRepository).map(
                StreamPayload(
                    title = asset.title,
                    url = asset.streamInfo?.dash,
                    trailerUrlService = repo.getTrailerStreamUrl(asset, playerType)
                )
            )
            is PlayerType.Drm -> {
                // The session only wraps the DRM client id, which is passed on as drmVuid.
                val drmSession =
                    DrmSession(repo.drmClientRepository.getDrmClientId())
                // The trailer service supplies only the media id here; the stream
                // URL is a fixed placeholder.
                val trailerService = repo.getTrailerStreamUrl(asset, playerType)
                // The asset is typed as TRAILER, and the name falls back to "Trailer" when the
                // title is null.
                val playbackInfo = CommonPlaybackInfo(
                    assetId = trailerService.mediaId,
                    assetType = MediaType.TRAILER,
                    drmToken = "",
                    drmVuid = drmSession.drmClientId,
                    streamUrl = "DUMMY_URL",
                    assetName = asset.title ?: "Trailer",
                )

                NativePlayerPlaybackInfo(playbackInfo)
            }
            else -> throw IllegalArgumentException("No trailer playback for $playerType")
        }
        return PlaybackInformation(data)
    }
}
