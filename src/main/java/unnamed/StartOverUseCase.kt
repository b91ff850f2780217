/*
 * Runs a start-over as a use case: the action is emitted on the shared flow of page actions, and a
 * successful Unit result follows once emit returns.
 */
package unnamed

import dk.torletro.redux.usecase.UseCase
import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Starts an asset of the details page over: hands its [SynopsisAction.StartOver] on to the page's
 * actions, where the fragment starts the player from the beginning (PlayerLaunchHandler.launch).
 */
class StartOverUseCase(
    dispatcher: CoroutineDispatcher,
    private val actions: MutableSharedFlow<SynopsisAction>,
) : UseCase<StartOverUseCase.Params, kotlin.Unit>(dispatcher) {
    data class Params(val action: SynopsisAction.StartOver)

    /**
     * emit suspends while the flow's buffer is full. An exception thrown while emitting escapes
     * execute instead of becoming a failed Result.
     */
    override suspend fun execute(params: Params): Result<kotlin.Unit> = Result.success(actions.emit(params.action))
}
