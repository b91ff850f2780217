package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.ChannelTv

/**
 * Loads assets, related pages and the channel list, reporting results as Result.
 */
interface AssetRepository {

    suspend fun getAsset(parentId: String, assetType: AssetType): Result<Asset>

    suspend fun loadMoreRelatedAssets(assetId: String, assetType: AssetType, related: LoadMoreData): Result<Asset>

    suspend fun getChannelList(): Result<List<ChannelTv>>

    suspend fun getLighterAsset(parentId: String, assetType: AssetType): Result<Asset>
}
