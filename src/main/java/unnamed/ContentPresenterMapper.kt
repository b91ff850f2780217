/*
 * Turns content items into presenters for content pages. The first map picks an image and a
 * subtitle per content class, and a landscape or portrait card layout from the section's template.
 * It then builds a quota card, a recording folder, a reminder or a plain CardPresenter. The second
 * map reuses the first with a fixed medium portrait grid template. CardPresenter binds the result
 * into the card's views and routes taps.
 */
package unnamed

import dk.torletro.navigation.ui.placeholders.emptylist.EmptyListContent

import kotlin.Unit
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.shortcut.ShortcutContent
import dk.torletro.content.models.tvshow.TvShow
import dk.torletro.navigation.ui.npvr.ContentNpvrQuota
import dk.torletro.navigation.ui.npvr.ContentNpvrRecordingFolder
import dk.torletro.navigation.ui.reminder.ContentReminder
import yiuo.mobile.tv.R

/**
 * Makes the card of one content item: its title, a subtitle, and the image of its kind (landscape
 * templates show the backdrop, the others the cover), drawn with the template's card layout.
 */
class ContentPresenterMapper {

    data class ContentPresenterKey(val position: Int, val title: String) {
        /**
         * Appended to item ids so the same item in two sections gets distinct presenter ids: id m1
         * with position 2 and title Film becomes m12Film.
         */
        val prefix: String get() = "$position$title"
    }

    data class ContentPresenterArgs(val metrics: DisplayMetrics, val template: ContentSection.Template)

    fun map(
        args: ContentPresenterArgs,
        item: ContentItem,
        onClick: (ContentItem) -> Unit,
        key: ContentPresenterKey?,
        isUpcoming: Boolean?,
    ): ContentPresenter {
        val landscape = args.template is ContentSection.Template.ContentCardLandscape
        /**
         * Landscape cards take the backdrop only, and the others prefer the cover and fall back to
         * the backdrop. Only movies get a subtitle, their year, which is empty when unknown.
         */
        val (imageUrl, subtitle) = when (item) {
            is Movie -> (if (landscape) item.backdropUrl else item.coverUrl ?: item.backdropUrl) to (item.year?.toString() ?: "")
            is TvShow -> (if (landscape) item.backdropUrl else item.coverUrl ?: item.backdropUrl) to ""
            is TvProgram -> item.coverUrl to ""
            is ChannelPageLink -> item.logoUrl to ""
            is ShortcutContent -> item.iconKey to ""
            else -> null to ""
        }
        val layout = if (landscape) R.layout.content_presenter_card_landscape else R.layout.content_presenter_card_portrait
        /**
         * Without a key the presenter id is just the item id.
         */
        val id = item.id + (key?.prefix ?: "")
        return when (item) {
            // The recordings quota: hours recorded of the hours allowed.
            is ContentNpvrQuota -> NpvrQuotaCardModel(item)
            is ContentNpvrRecordingFolder -> ContentNpvrFolderPresenter(id, item, item.title, item.backdropUrl ?: item.coverUrl, layout, onClick)
            is ContentReminder -> ReminderCardPresenter(
                id, item, item.title, java.text.SimpleDateFormat("dd/MM HH:mm", java.util.Locale.ROOT).format(java.util.Date(item.beginInMillis)),
                item.backdropUrl, item.channelLogoUrl, layout, onClick,
            )
            else -> CardPresenter(id, item, subtitle, imageUrl, layout, onClick)
        }
    }

    /** Card of a paged "view all" list: the same card, sized for the list's grid. */
    fun map(
        dimensions: CardDimensions.DimensionPackage,
        item: ContentItem,
        onClick: (ContentItem) -> kotlin.Unit,
        key: ContentPresenterKey?,
        isUpcoming: Boolean?,
    ): ContentPresenter = map(
        ContentPresenterArgs(dimensions.metrics, ContentSection.Template.ContentCardPortrait(
            dk.torletro.content.models.contentrequest.ContentRequest.CardSize.MEDIUM, dk.torletro.content.models.contentrequest.ContentRequest.CardLayout.GRID,
        )),
        item, onClick, key, isUpcoming,
    )
}

/** The card of one content item; a tap hands the item to onClick. */
class CardPresenter(
    override val id: String,
    val item: ContentItem,
    val subtitle: String,
    val imageUrl: String?,
    layout: Int,
    val onClick: (ContentItem) -> Unit,
) : ContentPresenter(id, layout, item.title), ContentPresenter.Item {
    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.title).text = item.title
        view.findViewById<TextView>(R.id.subtitle).text = subtitle
        val image = view.findViewById<ImageView>(R.id.image)
        // With no URL the image is cleared, so a recycled card doesn't keep the previous item's
        // picture.
        if (imageUrl.isNullOrBlank()) image.setImageDrawable(null) else image.load(imageUrl)
        if (item is EmptyListContent) {
            // An empty recordings or favourites section's placeholder: its text and picture, no tap.
            view.findViewById<TextView>(R.id.title).setText(item.titleResourceId)
            image.setImageResource(item.imageResourceId)
            // The listener has to be cleared, because a recycled view keeps the one set by an
            // earlier binding.
            view.setOnClickListener(null)
            return
        }
        view.setOnClickListener { onClick(item) }
    }
}
