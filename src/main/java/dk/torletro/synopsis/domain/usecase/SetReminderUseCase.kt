/*
 * Schedules a reminder and records a set-reminder tracking event, returning the outcome as a
 * Result.
 */
package dk.torletro.synopsis.domain.usecase

import dk.torletro.redux.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.Reminder
import unnamed.ReminderScheduler
import unnamed.ReminderSetEvent
import unnamed.EventListener

class SetReminderUseCase(
    dispatcher: CoroutineDispatcher,
    val reminderRepository: ReminderScheduler,
    val tracker: EventListener
) : UseCase<SetReminderUseCase.Params, Unit>(dispatcher) {

    data class Params(val reminder: Reminder)

    override suspend fun execute(params: Params): Result<Unit> {
        /**
         * The event is tracked before scheduling, so it is recorded even if scheduling then
         * throws; runCatching turns that exception into a failed Result.
         */
        return runCatching {
            tracker.track(ReminderSetEvent())
            reminderRepository.schedule(params.reminder)
        }
    }
}
