/*
 * Supplies the base for presenter factories: each subclass turns a content item, an optional id
 * source, callback and id parts into a ContentPresenter. The constructor's Resources are wrapped
 * once into a ResourceWrapper that lives as long as the factory. Two static helpers go with it:
 * one picks the layout resource for a section template, the other builds a string key from a
 * content item's hashed id and an id prefix.
 */
package unnamed

import android.content.res.Resources

import dk.torletro.content.models.contentsection.ContentSection.Template
import dk.torletro.content.models.contentsection.ContentSection.Template.ContentCardLandscape
import dk.torletro.content.models.contentsection.ContentSection.Template.ContentCardPortrait
import dk.torletro.content.models.contentsection.ContentSection.Template.EmptyListCard
import dk.torletro.content.models.contentsection.ContentSection.Template.EmptyPageCard
import dk.torletro.content.models.contentsection.ContentSection.Template.EmptySubPageCard
import dk.torletro.content.models.contentsection.ContentSection.Template.HeaderFilter
import dk.torletro.content.models.contentsection.ContentSection.Template.NpvrQuotaBanner
import dk.torletro.content.models.contentsection.ContentSection.Template.PageLinkChannel
import dk.torletro.content.models.contentsection.ContentSection.Template.PageLinkRectangleIcon
import dk.torletro.content.models.contentsection.ContentSection.Template.PageLinkRoundIcon
import dk.torletro.content.models.contentsection.ContentSection.Template.PageLinkText
import dk.torletro.content.models.contentsection.ContentSection.Template.PromoCard
import dk.torletro.content.models.contentsection.ContentSection.Template.ShortcutPageLink
import dk.torletro.content.models.contentsection.ContentSection.Template.Toggler

import yiuo.mobile.tv.R

/**
 * Base class for the factories that create a [ContentPresenter] for a content item.
 */
abstract class PresenterFactory(val res: Resources) {

	/**
	 * Despite its name, this holds a ResourceWrapper over res, created once when the factory is
	 * constructed.
	 */
	val presenterFactory = ResourceWrapper(res)

	/**
	 * Creates the presenter for [content].
	 */
	abstract fun createPresenter(
		idSource: ContentIdSource?,
		content: ContentItem?,
		callback: ((ContentItem) -> Unit)?,
		idParts: IdParts?,
	): ContentPresenter

	/**
	 * layoutIdFor has no else branch, so each Template case must be listed. PageLinkText and
	 * ShortcutPageLink share one layout, as do EmptySubPageCard and EmptyPageCard. Toggler and
	 * HeaderFilter throw NotImplementedError, so callers must keep those templates away from it.
	 * buildContentKey puts the prefix straight after the hashed id with no separator.
	 */
	companion object {

		/**
		 * `layoutIdFor` returns the layout id mapped to each [Template].
		 */
		fun layoutIdFor(template: Template): Int = when (template) {
			is PromoCard -> R.layout.content_presenter_promo_card
			is NpvrQuotaBanner -> R.layout.content_presenter_npvr_quota
			is PageLinkRectangleIcon -> R.layout.presenter_page_link_icon_large
			is PageLinkRoundIcon -> R.layout.presenter_page_link_icon
			is PageLinkChannel -> R.layout.presenter_pagelink_channel
			is PageLinkText, is ShortcutPageLink -> R.layout.presenter_page_link
			is EmptyListCard -> R.layout.content_presenter_empty_list_card
            is EmptySubPageCard, is EmptyPageCard -> R.layout.content_presenter_empty_page_row
			is ContentCardPortrait -> R.layout.content_presenter_card_portrait
			is ContentCardLandscape -> R.layout.content_presenter_card_landscape
			is Toggler, is HeaderFilter -> throw NotImplementedError("Northwind does not yet support Toggler, pre-handled in Bold")
		}

		/**
		 * `buildContentKey` returns the key built from the id of [content] followed by the prefix of [idParts].
		 */
		fun buildContentKey(content: ContentItem, idParts: IdParts): String =
			ContentIds.IdHasher.hash(content.id).append(idParts.prefix).toString()
	}
}
