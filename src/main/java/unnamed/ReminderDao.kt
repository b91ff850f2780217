/*
 * Reminder table operations keyed by programId; writes return nothing, and reads return Singles.
 */
package unnamed

import io.reactivex.Single

/**
 * The Reminders table of AlarmReminderDatabase.
 */
interface ReminderDao {
    fun insertReminder(reminder: Reminder)
    fun deleteReminder(programId: Int)
    fun existsByProgramId(programId: Int): Single<Boolean>

    /** The reminders due after [timestamp], latest first. */
    fun getRemindersAfter(timestamp: Long): Single<List<Reminder>>
}
