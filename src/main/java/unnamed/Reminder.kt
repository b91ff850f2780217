/*
 * Reminder data in the shape ReminderDao_Impl stores it, with times stored as epoch milliseconds.
 * The extra getters only rename fields for the card. Nothing here checks that reminderTimeMillis
 * matches beginTime minus remindInMinutes, so callers supply both.
 */
package unnamed

import java.util.Date

/**
 * A reminder of a program: one row of the Reminders table (AlarmReminderDatabase). It is due at
 * [reminderTimeMillis], [remindInMinutes] before the program begins at [beginTime].
 */
data class Reminder(
    val programId: Int,
    val channelId: Int,
    val channelName: String,
    val title: String,
    val beginTime: Date,
    val reminderTimeMillis: Long,
    val remindInMinutes: Int = 0,
    val urlId: String? = null,
    val mediaPath: String? = null,
    val coverUrl: String? = null,
    val channelLogo: String? = null,
) {
    /** The names the reminders screen's card (ContentReminder) reads. */
    val id get() = programId
    val begin get() = beginTime
    val channelLogoUrl get() = channelLogo
    val backdropUrl get() = coverUrl
}
