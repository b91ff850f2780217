/*
 * Loads assets, related assets and the channel list through suspending calls, returning assets as
 * Serializable.
 */
package unnamed

import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.ChannelTv
import java.io.Serializable

/**
 * Where AssetRepositoryImpl gets its assets from (OdpAssetMetadataSource for the ODP backend).
 */
interface AssetMetadataSource {

    /**
     * May return null, so callers must handle an asset that cannot be given.
     */
    suspend fun getAsset(id: String, assetType: AssetType): Serializable?

    suspend fun loadMoreRelatedAssets(id: String, loadMoreData: LoadMoreData): Serializable

    suspend fun getLighterAsset(id: String, assetType: AssetType): Serializable?

    suspend fun getChannelList(): List<ChannelTv>
}
