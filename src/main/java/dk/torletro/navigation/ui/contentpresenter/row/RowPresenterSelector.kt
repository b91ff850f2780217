/*
 * Builds the presenter for one row of content by choosing a creator from the injected
 * RowPresenterCreators according to the section's template, then passing that creator a
 * DataPackage. Before it dispatches, createPresenter wraps the caller's click callback so that
 * every click records a section-view event on the tracker first and only then forwards to the
 * caller.
 */
package dk.torletro.navigation.ui.contentpresenter.row

import android.util.DisplayMetrics
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.pagelink.PageLink
import dk.torletro.tracking.core.PageViewTrackerEvent
import unnamed.ContentItem
import unnamed.ContentPresenter
import unnamed.EventListener
import unnamed.RowPresenterCreators

class RowPresenterSelector(
    private val creators: RowPresenterCreators
) {

    fun createPresenter(
        tracker: EventListener,
        metrics: DisplayMetrics,
        section: ContentSection,
        onClick: ((ContentItem) -> Unit)?,
        contentRowPositionInUI: Int?,
        rowPositionInUI: Int?
    ): ContentPresenter {

        // The wrapped onClick is never null, even when the caller passes null, so clicks are
        // tracked either way. The event type is PromoView, Shortcut or PageLink for those three
        // templates and ContentRow for every other template. The item index comes from indexOf,
        // which gives -1 for an item that is not in section.content. The event receives
        // rowPositionInUI, while the package receives contentRowPositionInUI.
        val data = DataPackage(
            metrics = metrics,
            section = section,
            onClick = { contentItem ->
                val sectionType = when (section.template) {
                    is ContentSection.Template.PromoCard -> PageViewTrackerEvent.SectionType.PromoView
                    is ContentSection.Template.ShortcutPageLink -> PageViewTrackerEvent.SectionType.Shortcut
                    is ContentSection.Template.PageLinkText -> PageViewTrackerEvent.SectionType.PageLink
                    else -> PageViewTrackerEvent.SectionType.ContentRow
                }
                tracker.track(
                    PageViewTrackerEvent.SectionViewEvent(
                        section.title,
                        sectionType,
                        rowPositionInUI,
                        section.content.indexOf(contentItem)
                    )
                )
                onClick?.invoke(contentItem)
            },
            contentRowPositionInUI = contentRowPositionInUI
        )

        // ShortcutPageLink shares the text page-link creator, and both icon templates share
        // pageLinkIcon. Any template not listed here throws IllegalStateException, so a new
        // template needs its own branch before it can be shown.
        return when (section.template) {
            is ContentSection.Template.ContentCardPortrait ->
                creators.contentCardPortrait

            is ContentSection.Template.ContentCardLandscape ->
                creators.contentCardLandscape

            is ContentSection.Template.EmptyListCard ->
                creators.emptyListCard

            is ContentSection.Template.PageLinkText,
            is ContentSection.Template.ShortcutPageLink ->
                creators.pageLinkText

            is ContentSection.Template.PageLinkRoundIcon,
            is ContentSection.Template.PageLinkRectangleIcon ->
                creators.pageLinkIcon

            is ContentSection.Template.PageLinkChannel ->
                creators.pageLinkChannel

            is ContentSection.Template.PromoCard ->
                creators.promoCard

            is ContentSection.Template.NpvrQuotaBanner ->
                creators.npvrQuotaBanner

            else ->
                throw IllegalStateException("This template does not have a RowPresenterCreator")
        }.create(data)
    }

    /**
     * Carries what a creator needs to build a row. createPresenter sets only metrics, section,
     * onClick and contentRowPositionInUI, so the other fields keep their defaults: an empty
     * sortLabel and null for the path and the callbacks.
     */
    data class DataPackage(
        val metrics: DisplayMetrics,
        val section: ContentSection,
        val onClick: ((ContentItem) -> Unit)?,
        val sortLabel: String = "",
        val contentRowPositionInUI: Int?,
        val currentPath: String? = null,
        val onClickBuyContent: ((ContentItem) -> Unit)? = null,
        val onTogglePageLinkClicked: ((PageLink) -> Unit)? = null,
        val onHeaderFilterClicked: ((String) -> Unit)? = null,
    ) {
        /**
         * position and template are taken from section when the object is built and are left out
         * of equals and copy's parameters, so they always match the section passed in.
         */
        val position: Int = section.position
        val template: ContentSection.Template = section.template
    }

}
