/*
 * Binds a reminder card's views by id: the title; then the time and channel joined by a space;
 * then an image loaded with Coil. A click hands the same ContentReminder to contentCallback.
 */
package unnamed

import kotlin.Unit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import dk.torletro.navigation.ui.reminder.ContentReminder
import yiuo.mobile.tv.R

/**
 * The card of a reminder on the reminders screen: the program's name, its start time and channel,
 * its picture (the channel's logo where it has none); a tap hands the reminder on.
 */
class ReminderCardPresenter(
    val contentId: String,
    val content: ContentReminder,
    val name: String,
    val time: String,
    val thumbnailUrl: String,
    val logoUrl: String,
    layout: Int,
    val contentCallback: (ContentItem) -> Unit,
) : ContentPresenter(contentId, layout, name), ContentPresenter.Item {
    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.title).text = name
        // For example, time 20:00 and channel News give "20:00 News".
        view.findViewById<TextView>(R.id.subtitle).text = "$time ${content.channelName}"
        val image = view.findViewById<ImageView>(R.id.image)
        // A blank thumbnail falls back to the logo. If both are blank, the image is cleared so a
        // recycled view keeps no old picture.
        val url = thumbnailUrl.ifBlank { logoUrl }
        if (url.isBlank()) image.setImageDrawable(null) else image.load(url)
        view.setOnClickListener { contentCallback(content) }
    }
}
