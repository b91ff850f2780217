/*
 * Stream lookups suspend the caller, move to the IO dispatcher and delegate to closure objects
 * holding this repo and the asset, while the stream-log report runs detached on scope. Scrubbing
 * rules live in a concurrent map by asset id, so streams asked on different threads can store
 * rules while players read them. A newer rule for an asset replaces the older one.
 */
package dk.soltanex.media.info

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.common.drm.DrmClientRepository
import dk.soltanex.streamurl.model.ScrubbingRule
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import dk.torletro.player.service.datasource.PlayApiDataSource
import dk.torletro.player.service.repository.PlayApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PlayerType
import unnamed.StreamAssetType
import unnamed.StreamUrlFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * The playback information of a media asset: its authorized stream from the Play API, asked by
 * the asset's type ([handlePlayStreamUrl]), a trailer's ([playbackInformation]), and the stream
 * log's report of a live stream ([reportToStreamLog]). The work runs on [scope]'s IO threads.
 */
class PlaybackInformationRepo(
    val playApiRepository: PlayApiRepository,
    val dataSource: PlayApiDataSource,
    val drmClientRepository: DrmClientRepository,
    val urlResolver: StreamUrlFactory,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    /** The scrubbing rule of each asset whose stream was asked, by asset id. */
    private val scrubbingRules = ConcurrentHashMap<String, ScrubbingRule>()

    /**
     * withContext rethrows whatever the closure throws, so a failed lookup reaches the caller.
     */
    suspend fun handlePlayStreamUrl(asset: EitherMediaAsset.TorletroMediaAsset, model: Asset, playerType: PlayerType): PlaybackInformation =
        withContext(Dispatchers.IO) { PlaybackInformationRepoHandlePlayStreamUrlClosure(this@PlaybackInformationRepo, asset, model, playerType).invoke(this) }

    suspend fun playbackInformation(asset: EitherMediaAsset.StreamMediaAsset, playerType: PlayerType): PlaybackInformation =
        withContext(Dispatchers.IO) { PlaybackInformationRepoPlaybackInformationClosure(playerType, this@PlaybackInformationRepo, asset).invoke(this) }

    /** Reports the stream to the stream log in the background; a failure is only logged. */
    fun reportToStreamLog(assetId: String, streamAssetType: StreamAssetType) {
        // Launched on scope rather than in the caller's coroutine, so the report isn't cancelled
        // with the screen that asked for it.
        scope.launch { PlaybackInformationRepoReportToStreamLogClosure(this@PlaybackInformationRepo, assetId, streamAssetType).invoke(this) }
    }

    /** Keeps the stream's scrubbing rule for the asset (see [scrubbingRule]). */
    fun applyScrubbingRule(model: Asset, scrubbingRule: ScrubbingRule, highestBookmark: Int) {
        // A later call for the same asset id overwrites the rule.
        scrubbingRules[model.id] = scrubbingRule
    }

    /** The scrubbing rule that the asset's last stream came with, if one was asked. */
    fun scrubbingRule(assetId: String): ScrubbingRule? = scrubbingRules[assetId]

    /**
     * A new strategy per call, bound to this asset.
     */
    fun createPlaybackStrategy(asset: EitherMediaAsset.TorletroMediaAsset, playerType: PlayerType) = PlaybackStrategy(asset)

    /** A trailer's media id, by which its stream is asked. */
    fun getTrailerStreamUrl(asset: EitherMediaAsset.StreamMediaAsset, playerType: PlayerType) = TrailerUrlService(asset.assetId)
}
