/*
 * Loads one more page of a synopsis list as a suspend function that takes a coroutine scope, so it
 * can serve as a coroutine body. The action's asset id, asset type, synopsis mode and load-more
 * data go into the use case params. The outcome becomes either a new view state or an error
 * message plus a logged exception.
 */
package dk.torletro.synopsis.domain

import app.mobile.tv.R
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.domain.usecase.LoadMoreUseCase
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLogger
import unnamed.SynopsisViewState

/** Loads further list items and merges them into the view state. */
internal class EventInteractorReduceClosure(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.LoadMore,
    private val viewState: SynopsisViewState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // On success, the value from appendLoadMore replaces viewStateFlow's value. It is built
        // from the viewState captured at construction, not from the flow's current value. On
        // failure, clearLoadMore gets that same state, the generic error string is sent and the
        // cause is wrapped with the asset id and type.
        interactor.loadMoreUseCase(
            LoadMoreUseCase.Params(
                assetId = action.assetId,
                assetType = action.assetType,
                synopsisMode = action.synopsisMode,
                loadMoreData = action.loadMoreData
            )
        ).fold(
            onSuccess = { data ->
                interactor.viewStateFlow.value =
                    interactor.reducer.appendLoadMore(viewState, data, action.loadMoreData)
            },
            onFailure = { throwable ->
                interactor.reducer.clearLoadMore(viewState)
                interactor.sendEpisodeSelected(R.string.GlobalGenericError)
                AppLogger.logException(
                    Exception(
                        "Failed to load more items - assetId = ${action.assetId}$ - assetType = ${action.assetType}",
                        throwable
                    )
                )
            }
        )
    }
}
