/*
 * Fetches the next page of assets related to one asset and turns it into a list model for the
 * synopsis screen. A failed fetch stays a failure, and no mapping is done.
 */
package dk.torletro.synopsis.domain.usecase

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.torletro.redux.usecase.UseCase
import dk.torletro.synopsis.SynopsisMode
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.AssetRepository
import unnamed.ListDataModel
import unnamed.LoadMoreData
import unnamed.SynopsisMapper

class LoadMoreUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val assetRepository: AssetRepository,
    private val pageLoader: SynopsisMapper
) : UseCase<LoadMoreUseCase.Params, ListDataModel>(dispatcher) {

    override suspend fun execute(params: Params): Result<ListDataModel> {
        // Result.map only touches a success, so a repository failure reaches the caller unchanged.
        // The cast narrows the loaded value to Asset for the mapper.
        val asset = assetRepository.loadMoreRelatedAssets(
            params.assetId,
            params.assetType,
            params.loadMoreData
        ).map { it as Asset }
        // The mapper gets the asset type and synopsis mode from Params, with an empty list as its
        // third argument.
        return asset.map { pageLoader.buildSynopsis(it, params.assetType, emptyList(), params.synopsisMode) }
    }

    data class Params(
        val assetId: String,
        val assetType: AssetType,
        val synopsisMode: SynopsisMode,
        val loadMoreData: LoadMoreData
    )
}
