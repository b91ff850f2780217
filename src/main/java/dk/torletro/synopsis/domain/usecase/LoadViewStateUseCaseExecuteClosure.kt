/*
 * Builds the body of the view-state flow. A load can emit a placeholder and then the loaded state.
 * A reload either refetches with the stored asset id, type and mode, or renders the page again
 * from the stored asset. It falls back to a placeholder when no asset id has been stored yet.
 */
package dk.torletro.synopsis.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import unnamed.SynopsisLogTag
import unnamed.SynopsisViewState
import unnamed.logMessage

internal class LoadViewStateUseCaseExecuteClosure(
    private val params: LoadViewStateUseCase.Action,
    private val useCase: LoadViewStateUseCase,
) : suspend (FlowCollector<SynopsisViewState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SynopsisViewState>) {
        // Every branch yields exactly one final SynopsisViewState, emitted once at the end.
        val viewState = when (params) {
            is LoadViewStateUseCase.Action.Load -> {
                // With the flag set, collectors receive the placeholder before the loaded state.
                // Without it, they see only the final state.
                if (params.showLoadingProgress) {
                    collector.emit(SynopsisViewState.PlaceholderState)
                }
                useCase.loadViewState(params.assetId, params.assetType, params.synopsisMode)
            }
            is LoadViewStateUseCase.Action.Reload -> {
                // _assetId is lateinit and is only set once a first load has happened
                val assetId: String? = try {
                    useCase._assetId
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (assetId != null) {
                    // A refetch loads again from the stored id, type and mode. Otherwise the
                    // stored _asset is rendered again without loading anything.
                    if (params.refetch) {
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
                    logMessage("_assetId is not initialized yet!", SynopsisLogTag)
                    SynopsisViewState.PlaceholderState
                }
            }
        }
        collector.emit(viewState)
    }
}
