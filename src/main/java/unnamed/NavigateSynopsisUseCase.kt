/*
 * The UseCase base runs it on the given dispatcher. execute only emits the action; the navigation
 * itself happens wherever the shared actions flow is collected.
 */
package unnamed

import dk.torletro.redux.usecase.UseCase
import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Opens another asset's details page: hands [SynopsisAction.NavigateSynopsis] for it on to the page's
 * actions, where the fragment navigates to it.
 */
class NavigateSynopsisUseCase(
    dispatcher: CoroutineDispatcher,
    private val actions: MutableSharedFlow<SynopsisAction>,
) : UseCase<NavigateSynopsisUseCase.Params, kotlin.Unit>(dispatcher) {
    data class Params(val assetId: String, val assetType: dk.soltanex.asset.model.data.AssetType)

    /**
     * emit may suspend while subscribers' buffers are full; once it returns, the result is always
     * a success.
     */
    override suspend fun execute(params: Params): Result<kotlin.Unit> = Result.success(actions.emit(SynopsisAction.NavigateSynopsis(params.assetId, params.assetType)))
}
