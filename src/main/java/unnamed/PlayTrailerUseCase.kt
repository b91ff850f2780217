/*
 * execute may suspend in emit until the shared flow accepts the action. The result is success once
 * emit returns, and an exception from emit is not caught here.
 */
package unnamed

import dk.torletro.redux.usecase.UseCase
import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Plays an asset's trailer: hands its [SynopsisAction.PlayTrailer] on to the page's actions, where the
 * fragment plays the trailer's stream (PlayerLaunchHandler.launchStream).
 */
class PlayTrailerUseCase(
    dispatcher: CoroutineDispatcher,
    private val actions: MutableSharedFlow<SynopsisAction>,
) : UseCase<PlayTrailerUseCase.Params, kotlin.Unit>(dispatcher) {
    data class Params(val action: SynopsisAction.PlayTrailer)

    override suspend fun execute(params: Params): Result<kotlin.Unit> = Result.success(actions.emit(params.action))
}
