/*
 * Resolves a player media asset into the Asset shown in its synopsis, as an Observable. Most
 * Torletro asset kinds fetch a lighter asset of the matching AssetType, while live TV that is
 * available goes through ChromecastStartOverRepo. A stream asset becomes a local Trailer, and any
 * other kind yields an error. Results for Torletro assets are kept in a cache shared by all calls,
 * and with the CACHE strategy that cache is read before anything is fetched.
 */
package dk.torletro.app.synopsis

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.media.info.EitherMediaAsset
import dk.soltanex.media.info.EitherMediaAsset.StreamMediaAsset
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset.Archive
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset.Episode
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset.LiveTv
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset.Movie
import dk.soltanex.media.info.EitherMediaAsset.TorletroMediaAsset.Recorded
import dk.soltanex.synopsis.ui.ContentCacheStrategy
import dk.torletro.mediaplayerchromecast.data.ChromecastStartOverRepo
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxSingle
import java.util.concurrent.ConcurrentHashMap
import unnamed.AssetRepository
import unnamed.ChromecastDataSource
import unnamed.SynopsisAssetProvider
import unnamed.MediaAsset

internal class TorletroPlayerContentRepository(
    private val assetRepository: AssetRepository,
    private val chromecastConfig: ChromecastDataSource
) : SynopsisAssetProvider<MediaAsset> {

    /**
     * Maps an asset id to its last emitted Asset. The concurrent map lets lookups and the doOnNext
     * writes happen on different threads.
     */
    private val assetCache = ConcurrentHashMap<String, Asset>()
    override fun getAsset(mediaAsset: MediaAsset, cacheStrategy: ContentCacheStrategy): Observable<Asset> {
        // Only TorletroMediaAsset lookups use the cache, and only with the CACHE strategy; any other
        // strategy always fetches again but still overwrites the entry.
        val cachedAsset = if (mediaAsset is TorletroMediaAsset && cacheStrategy == ContentCacheStrategy.CACHE) {
            // For example, with CACHE, a second request for a Movie already fetched returns the
            // stored Asset and makes no repository call.
            assetCache[mediaAsset.assetId]
        } else {
            null
        }
        // A cached asset is returned as is, without being cached again
        if (cachedAsset != null) {
            return Observable.just(cachedAsset)
        }
        // In the rxSingle branches, getOrThrow turns a failed repository result into onError on
        // the returned Observable.
        val assetSource: Observable<out Asset> = when (mediaAsset) {
            is Movie -> rxSingle { assetRepository.getLighterAsset(mediaAsset.assetId, AssetType.SUBSCRIPTION_MOVIE_ASSET).getOrThrow() as Asset }.toObservable()
            is Episode -> rxSingle { assetRepository.getLighterAsset(mediaAsset.assetId, AssetType.EPISODE_ASSET).getOrThrow() as Asset }.toObservable()
            is LiveTv -> if (mediaAsset.isAvailable) {
                // A new start-over repo is built on every call; nothing from it is kept except the
                // assets cached below.
                ChromecastStartOverRepo(assetRepository, chromecastConfig)
                    .fetchSynopsisContent(mediaAsset.assetId)
            } else {
                // Unavailable live TV skips the Chromecast path and fetches a LIVE_PROGRAM_ASSET
                // instead.
                rxSingle { assetRepository.getLighterAsset(mediaAsset.assetId, AssetType.LIVE_PROGRAM_ASSET).getOrThrow() as Asset }.toObservable()
            }
            is Archive -> rxSingle { assetRepository.getLighterAsset(mediaAsset.assetId, AssetType.PROGRAM_ASSET).getOrThrow() as Asset }.toObservable()
            is Recorded -> rxSingle { assetRepository.getLighterAsset(mediaAsset.assetId, AssetType.RECORDING_PROGRAM_ASSET).getOrThrow() as Asset }.toObservable()
            is StreamMediaAsset -> {
                // Built locally with no fetch. A missing title or subtitle becomes an empty
                // string, and the backdrop is always null.
                Observable.just(
                    Asset.Trailer(
                        id = mediaAsset.assetId,
                        title = mediaAsset.title ?: "",
                        streamInfo = mediaAsset.streamInfo,
                        subheader = mediaAsset.subtitle ?: "",
                        backdrop = null
                    )
                )
            }
            // Other media assets (the fallback channel's) have no content here: an error the panel only logs.
            else -> Observable.error(IllegalArgumentException("No content for $mediaAsset"))
        }
        // Each emitted asset replaces the cached entry for a TorletroMediaAsset, so the latest fetch
        // wins.
        return assetSource
            .doOnNext { asset ->
                if (mediaAsset is TorletroMediaAsset) {
                    // Keyed by assetId only, so two kinds of asset that share an id would
                    // overwrite each other's entry.
                    assetCache[mediaAsset.assetId] = asset
                }
            }
            .map { it }
    }
}
