/*
 * Loads action buttons for the action's asset and asset type through the interactor's loadUseCase.
 * On success, interactor.reducer applies the loaded result to the given view state. On failure,
 * the view state is left alone and only an error naming the asset id and type is logged.
 */
package dk.torletro.synopsis.domain

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.domain.usecase.LoadSynopsisActionButtonsUseCase
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger
import unnamed.SynopsisViewState

internal class EventInteractorReduceClosure17(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.ButtonAction.SynopsisButtons,
    private val viewState: SynopsisViewState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.loadUseCase(LoadSynopsisActionButtonsUseCase.Params(action.asset, action.assetType))
            .onSuccess {
                // The reducer sets the buttons in place (the with block supplies it).
                with(interactor.reducer) {
                    setActionButtons(viewState, it)
                }
            }
            .onFailure { Logger.e(Exception("Failed to load actions - assetId = ${action.asset.id} - assetType = ${action.assetType}", it)) }
    }
}
