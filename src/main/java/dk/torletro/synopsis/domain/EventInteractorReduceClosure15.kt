/*
 * Sets a reminder as a suspend function over a coroutine scope. The action's reminder is passed
 * whole to navigateUseCase as SetReminderUseCase params.
 */
package dk.torletro.synopsis.domain

import app.mobile.tv.R
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.domain.usecase.SetReminderUseCase
import kotlinx.coroutines.CoroutineScope
import unnamed.AppLogger

/** Sets a reminder for a program; only a failure is reported to the user. */
internal class EventInteractorReduceClosure15(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.SetReminder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Success only reduces the side-effect event and sends no message. Failure sends the
        // reminder-failed title and logs the reminder's channel id and program id with the cause.
        interactor.navigateUseCase(SetReminderUseCase.Params(action.reminder)).fold(
            onSuccess = {
                interactor.reduce(action.sideEffectEvent)
            },
            onFailure = { throwable ->
                interactor.sendEpisodeSelected(R.string.SynopsisReminderCreatedFailedTitle)
                AppLogger.logException(Exception("Failed to set reminder - channelId = ${action.reminder.channelId} - programId = ${action.reminder.programId}", throwable))
            }
        )
    }
}
