/*
 * Extends Content with read-only channel, image, subtitle, start-time and reminder-timing
 * properties for a reminder.
 */
package dk.torletro.content.models.reminder

import unnamed.Content

interface Reminder : Content {

    val channelName: String

    val channelLogoUrl: String

    val backdropUrl: String

    val subtitle: String

    val beginInMillis: Long

    val remindInMinutes: Int

    val remindTimestamp: Long
}
