/*
 * Adapts a Reminder into a live reminder section, copying its fields into properties and turning
 * an absent logo or backdrop URL into an empty string instead of null.
 */
package dk.torletro.navigation.ui.reminder

import dk.torletro.content.models.contentsection.ContentSection
import unnamed.Reminder

data class ContentReminder(private val reminder: Reminder) : ContentSection.SectionReminders.Section.LiveSection {
  override val id = reminder.id.toString()
  override val title = reminder.title
  val beginInMillis = reminder.begin.time
  val channelName = reminder.channelName
  val channelLogoUrl = reminder.channelLogoUrl ?: ""
  val backdropUrl = reminder.backdropUrl ?: ""
}
