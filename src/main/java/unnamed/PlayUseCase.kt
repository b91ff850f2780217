/*
 * execute returns only after the Play action has been emitted to the shared flow, which may
 * suspend while subscribers catch up; when it returns, the result is always success.
 */
package unnamed

import dk.torletro.redux.usecase.UseCase
import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Plays an asset of the details page: hands its [SynopsisAction.Play] on to the page's actions, where the
 * fragment starts the player (PlayerLaunchHandler.launch).
 */
class PlayUseCase(
    dispatcher: CoroutineDispatcher,
    private val actions: MutableSharedFlow<SynopsisAction>,
) : UseCase<PlayUseCase.Params, kotlin.Unit>(dispatcher) {
    data class Params(val action: SynopsisAction.Play)

    override suspend fun execute(params: Params): Result<kotlin.Unit> = Result.success(actions.emit(params.action))
}
