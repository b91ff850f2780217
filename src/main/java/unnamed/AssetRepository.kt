package unnamed

import dk.soltanex.asset.model.data.AssetType

/**
 * Loads, deletes, clears and refreshes assets, reporting results as Resource or a nullable
 * SearchResult.
 */
interface AssetRepository {

    suspend fun loadAsset(
        id: String, assetType: AssetType, query: AssetQuery
    ): SearchResult?

    /**
     * Deletes the locally saved asset of the given assetId and AssetType
     *
     * @param assetId the asset id of the asset to delete
     * @param assetType the type of the asset to delete
     */
    suspend fun deleteAsset(assetId: String, assetType: AssetType): Resource<Any>

    /**
     * Deletes every locally saved asset, not just one type.
     */
    suspend fun clearAssets(): Resource<Any>

    suspend fun refreshAssets(
        id: String, assetType: AssetType
    ): Resource<Any>
}
