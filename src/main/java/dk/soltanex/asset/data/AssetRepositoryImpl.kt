/*
 * Adapts AssetMetadataSource to AssetRepository by running each source call inside runCatching, so
 * exceptions reach callers as a failed Result instead of being thrown. Three of the four methods
 * also log failures at debug level through Timber.
 */
package dk.soltanex.asset.data

import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.ChannelTv
import unnamed.AssetMetadataSource
import unnamed.AssetRepository
import unnamed.LoadMoreData
import timber.log.Timber

internal class AssetRepositoryImpl(
    private val source: AssetMetadataSource,
) : AssetRepository {

    override suspend fun getAsset(
        parentId: String,
        assetType: AssetType,
    ): Result<Asset> {
        return runCatching {
            // A source value that is not an Asset makes this cast throw ClassCastException, which
            // runCatching turns into a failed Result.
            source.getAsset(parentId, assetType) as Asset
        }.onFailure {
            // The IllegalStateException only carries the id and type into the log; the returned
            // Result keeps the original exception.
            Timber.d(
                IllegalStateException("Fetch asset failed. AssetId: $parentId Type: ${assetType.name} Error: $it")
            )
        }
    }

    override suspend fun loadMoreRelatedAssets(
        assetId: String,
        assetType: AssetType,
        related: LoadMoreData,
    ): Result<Asset> {
        // assetType is not passed to the source, and failures here are returned without logging.
        return runCatching { source.loadMoreRelatedAssets(assetId, related) as Asset }
    }

    override suspend fun getChannelList(): Result<List<ChannelTv>> {
        return runCatching { source.getChannelList() }.onFailure {
            Timber.d(
                IllegalStateException("Fetching channel list failed, Error: $it")
            )
        }
    }

    override suspend fun getLighterAsset(parentId: String, assetType: AssetType): Result<Asset> {
        return runCatching { source.getLighterAsset(parentId, assetType) as Asset }.onFailure {
            Timber.d(
                IllegalStateException("Fetch lighter asset failed. AssetId: $parentId Type: ${assetType.name} Error: $it")
            )
        }
    }
}
