package dk.torletro.synopsis.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import unnamed.SynopsisLogTag
import unnamed.ViewState
import unnamed.logMessage

internal class LoadViewStateUseCaseExecuteClosure(
    private val params: LoadViewStateUseCase.Params,
    private val useCase: LoadViewStateUseCase,
) : suspend (FlowCollector<ViewState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ViewState>) {
        // Every branch yields exactly one final ViewState, emitted once at the end.
        val viewState = when (params) {
            is LoadViewStateUseCase.Params.Load -> {
                // Loading is emitted before the load starts, so collectors see it first.
                if (params.showLoading) {
                    collector.emit(ViewState.Loading)
                }
                useCase.loadViewState(params.assetId, params.assetType, params.synopsisMode)
            }
            is LoadViewStateUseCase.Params.Refresh -> {
                // _assetId is lateinit and is only set once a first load has happened
                val assetId: String? = try {
                    useCase._assetId
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (assetId != null) {
                    // A full reload refetches the asset, while the other path re-renders from the
                    // cached _asset.
                    if (params.fullReload) {
                        useCase.loadViewState(assetId, useCase._assetType, useCase._synopsisMode)
                    } else {
                        useCase.createRenderingViewState(
                            useCase._asset,
                            assetId,
                            useCase._assetType,
                            useCase._synopsisMode,
                        )
                    }
                } else {
                    // Without a prior load there is nothing to refresh, so the state stays
                    // Loading.
                    logMessage("_assetId is not initialized yet!", SynopsisLogTag)
                    ViewState.Loading
                }
            }
        }
        collector.emit(viewState)
    }
}
