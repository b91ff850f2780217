/*
 * Draws a recorded series' folder as a card and passes taps on.
 */
package unnamed

import kotlin.Unit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import dk.torletro.navigation.ui.npvr.ContentNpvrRecordingFolder
import yiuo.mobile.tv.R

/**
 * The card of a recorded series' folder: its title, how many episodes are recorded and its
 * picture; a tap hands the folder on.
 */
class ContentNpvrFolderPresenter(
    val key: String,
    val link: ContentNpvrRecordingFolder,
    val title: String,
    val imageUrl: String?,
    layoutId: Int,
    val focusChangedCallBack: ((ContentItem) -> Unit)?,
) : ContentPresenter(key, layoutId, title), ContentPresenter.Item {
    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.title).text = title
        // The recordings count both picks the plural form and fills in the number, so the text
        // matches the count.
        view.findViewById<TextView>(R.id.subtitle).text =
            view.resources.getQuantityString(R.plurals.NpvrQuotaRecordings, link.recordings.size, link.recordings.size)
        val image = view.findViewById<ImageView>(R.id.image)
        // Clearing the image when there is no URL keeps a recycled card from showing the previous
        // folder's picture.
        if (imageUrl.isNullOrBlank()) image.setImageDrawable(null) else image.load(imageUrl)
        // With no callback a tap does nothing; otherwise the folder itself is handed on.
        view.setOnClickListener { focusChangedCallBack?.invoke(link) }
    }
}
