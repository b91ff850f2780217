/*
 * Loads a program episode's more-actions buttons through the interactor's
 * loadProgramEpisodeButtonsUseCase. On success, interactor.reducer's updateMoreActions receives
 * the view state, the originating action and the loaded result. A failure leaves the view state
 * untouched and logs an error naming the asset's id and title.
 */
package dk.torletro.synopsis.domain

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.domain.usecase.LoadProgramEpisodeActionButtonsUseCase
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger
import unnamed.SynopsisViewState

internal class EventInteractorReduceClosure18(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.ButtonAction.ProgramEpisodeButtons,
    private val viewState: SynopsisViewState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the asset goes into the parameters; the whole action reaches the reducer
        // afterwards.
        interactor.loadProgramEpisodeButtonsUseCase(LoadProgramEpisodeActionButtonsUseCase.Params(action.asset))
            .onSuccess {
                // The reducer sets the episode's more-actions buttons in place (the with block supplies it).
                with(interactor.reducer) {
                    updateMoreActions(viewState, action, it)
                }
            }
            .onFailure { Logger.e(Exception("Failed to load actions - assetId = ${action.asset.id} - assetName = ${action.asset.title}", it)) }
    }
}
