/*
 * Builds action-button models for an asset by running the synopsis use case with the asset and its
 * type. Its result is then mapped together with the asset itself.
 */
package dk.torletro.synopsis.domain.usecase

import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.torletro.redux.usecase.UseCase
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ActionsBuilder

class LoadSynopsisActionButtonsUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val actionDataSource: SynopsisUseCase,
    private val actionButtonMapper: ActionsBuilder
) : UseCase<LoadSynopsisActionButtonsUseCase.Params, List<ActionButtonDataModel>>(dispatcher) {

    data class Params(
        val asset: Asset,
        val assetType: AssetType
    )

    override suspend fun execute(params: Params): Result<List<ActionButtonDataModel>> = runCatching {
        /**
         * getOrThrow turns a failed synopsis result into an exception, and the surrounding
         * runCatching catches it. The failure is returned rather than thrown, and the mapper is
         * skipped.
         */
        actionDataSource
            .invoke(SynopsisUseCase.Params(params.asset, params.assetType))
            .getOrThrow()
            .let { actionButtonMapper.mapActionsWithAsset(it, params.asset) }
    }
}
