/*
 * Stores, deletes and lists reminders as Rx Completable and Single results; deleteReminder takes
 * the program id, not the reminder.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The stored reminders that ReminderManager schedules from.
 */
interface ReminderRepository {
    fun saveReminder(reminder: Reminder): Completable
    fun deleteReminder(programId: Int): Completable

    /** The reminders that are still to come. */
    fun getReminders(): Single<List<Reminder>>
}
