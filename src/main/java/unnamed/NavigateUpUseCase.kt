/*
 * Takes no input. execute emits NavigateUp to the shared actions flow, suspending while
 * subscribers' buffers are full, and then reports success; an exception from emit propagates
 * instead.
 */
package unnamed

import dk.torletro.redux.usecase.UseCase
import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Leaves the details page: hands [SynopsisAction.NavigateUp] on to the page's actions, where the
 * fragment navigates up.
 */
class NavigateUpUseCase(
    dispatcher: CoroutineDispatcher,
    private val actions: MutableSharedFlow<SynopsisAction>,
) : UseCase<kotlin.Unit, kotlin.Unit>(dispatcher) {
    override suspend fun execute(params: kotlin.Unit): Result<kotlin.Unit> = Result.success(actions.emit(SynopsisAction.NavigateUp))
}
