package dk.torletro.synopsis.domain.usecase

import dk.torletro.redux.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ReminderScheduler

/**
 * Use case for canceling a program reminder.
 * Removes a previously set reminder.
 */
class CancelReminderUseCase(
    dispatcher: CoroutineDispatcher,
    private val reminderRepository: ReminderScheduler,
) : UseCase<CancelReminderUseCase.Params, Unit>(dispatcher) {
    data class Params(
        val assetId: String,
    )

    /**
     * A non-numeric assetId makes toInt throw, which runCatching turns into a failed Result
     * instead of crashing.
     */
    override suspend fun execute(params: Params): Result<Unit> = runCatching {
        reminderRepository.cancel(params.assetId.toInt())
    }
}
