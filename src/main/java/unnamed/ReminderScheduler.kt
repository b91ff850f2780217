/*
 * Keeps the scheduled notices in step with the stored reminders, keyed by program id.
 */
package unnamed

/**
 * Schedules and cancels the notices of stored reminders.
 */
interface ReminderScheduler {
    fun cancel(programId: Int)
    fun schedule(reminder: Reminder)

    /** Schedules every stored reminder again. */
    fun reload()
}
