package dk.torletro.synopsis.domain

import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.PlayUseCase

/**
 * Hands the action to playbackRepository as play parameters; nothing is handled
 * afterwards.
 */
internal class EventInteractorReduceClosure4(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.Play
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.playbackRepository(PlayUseCase.Params(action))
    }
}
