/*
 * Builds navigate-synopsis parameters from the action's asset id and asset type and passes them to
 * the interactor's recordingRepository, leaving any result unused.
 */
package dk.torletro.synopsis.domain

import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.NavigateSynopsisUseCase

internal class EventInteractorReduceClosure3(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.NavigateSynopsis
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.recordingRepository(NavigateSynopsisUseCase.Params(action.assetId, action.assetType))
    }
}
