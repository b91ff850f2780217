/*
 * Cancels a reminder for the action's asset id through the interactor's dismissUseCase. On success
 * it reduces the action's side-effect event and sends the removed-title string. On failure it
 * sends the failed-title string and logs the error.
 */
package dk.torletro.synopsis.domain

import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.domain.usecase.CancelReminderUseCase
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger
import yiuo.mobile.tv.R

internal class EventInteractorReduceClosure16(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.CancelReminder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.dismissUseCase(CancelReminderUseCase.Params(action.assetId))
            .onSuccess {
                interactor.reduce(action.sideEffectEvent)
                interactor.sendEpisodeSelected(R.string.SynopsisReminderRemovedTitle)
            }
            .onFailure {
                interactor.sendEpisodeSelected(R.string.SynopsisReminderRemovedFailedTitle)
                // The failure is kept as the logged exception's cause, next to the asset id.
                Logger.e(Exception("Failed to cancel reminder - assetId = ${action.assetId}", it))
            }
    }
}
