package dk.torletro.synopsis.domain

import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.StartOverUseCase

/**
 * Sends the action as start-over parameters through reminderRepository; the outcome is
 * discarded.
 */
internal class EventInteractorReduceClosure5(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.StartOver
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.reminderRepository(StartOverUseCase.Params(action))
    }
}
