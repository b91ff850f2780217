/*
 * Builds a reminder card presenter from a content item. It sizes the card for the template and
 * screen, formats the begin time, stamps the current clock value and passes the caller's callback
 * through.
 */
package unnamed

import android.content.res.Resources
import dk.torletro.navigation.ui.reminder.ContentReminder

class ReminderCardFactory(
    resources: Resources,
    val clock: TimeProvider,
    val timeFormatter: TimeFormatter
) : PresenterFactory(resources) {

    override fun createPresenter(
        dimensionsPackage: ContentIds.ContentIdSource,
        content: ContentItem,
        callback: ContentCallback<ContentItem, Unit>,
        idParts: ContentIds.IdParts?
    ): ContentPresenter {
        // Any content that is not a ContentReminder fails here with a ClassCastException.
        val reminderContent = content as ContentReminder

        // Card size, scale and properties all come from one config built for this template and the
        // display's pixel size.
        val style = cardConfigFactory.create(
            dimensionsPackage.template,
            dimensionsPackage.displayMetrics.widthPixels,
            dimensionsPackage.displayMetrics.heightPixels,
        ).build()

        // The content id is empty when no id parts are given.
        val contentId = idParts?.run { buildContentKey(content, this) } ?: ""

        // Both name and reminder carry the title, and clock is read once, so the presenter sees
        // the time of its creation.
        return ReminderCardPresenter(
            contentId = contentId,
            content = reminderContent,
            width = style.width,
            height = style.height,
            name = reminderContent.title,
            time = timeFormatter.formatTime(reminderContent.beginInMillis),
            thumbnailUrl = reminderContent.backdropUrl,
            logoUrl = reminderContent.channelLogoUrl,
            layout = layoutIdFor(dimensionsPackage.template),
            reminder = reminderContent.title,
            clock = clock.now(),
            contentCallback = callback,
            cardPropertiesConfig = style.cardProperties,
            scaleX = style.scaleX,
            scaleY = style.scaleY,
        )
    }
}
