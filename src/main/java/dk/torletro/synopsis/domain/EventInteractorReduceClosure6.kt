package dk.torletro.synopsis.domain

import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.PlayTrailerUseCase

/**
 * Forwards the trailer action to recordingsRepository; the result is not inspected.
 */
internal class EventInteractorReduceClosure6(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.PlayTrailer
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.recordingsRepository(PlayTrailerUseCase.Params(action))
    }
}
