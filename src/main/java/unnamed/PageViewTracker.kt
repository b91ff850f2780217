package unnamed

import android.content.Context

import dk.torletro.tracking.core.PageViewTrackerEvent
import dk.torletro.tracking.core.PageViewTrackerEvent.PageType

import yiuo.mobile.tv.R

/**
 * `PageViewTracker` collects [PageViewTrackerEvent]s and sends a page view to the analytics sink once a page name
 * and a [PageType] are known.
 *
 * - [PageViewTrackerEvent.PageViewEvent] starts over: the page becomes the parent page, and the section and the page
 * history are cleared before the page view is sent.
 * - [PageViewTrackerEvent.PageNavigatingEvent] sends the new page and adds it to the page history.
 * - [PageViewTrackerEvent.BackNavigatingEvent] removes the last page from the page history.
 * - [PageViewTrackerEvent.SectionViewEvent] stores the [SectionInfo] sent with the following page views.
 * - [PageViewTrackerEvent.BooleanFlagEvent] stores the flag sent with the following page views.
 */
class PageViewTracker constructor(
    private val analytics: AnalyticsSink,
    private val context: Context,
): EventListener {

    /**
     * Null until the first page event arrives; while null, sendPageView sends nothing even when a
     * page name is set.
     */
    private var pageType: PageType? = null
    private var parentPageName: String? = null
    private var sectionInfo: SectionInfo? = null
    private var pageFlag: Boolean? = null
    /**
     * An empty name means no page has been opened yet; sendPageView returns early until a page
     * event sets it.
     */
    private var pageName: String = ""
    /**
     * Pages already sent, oldest first. Its size is reported as the depth and its last entry as
     * the previous page.
     */
    private val pageHistory = mutableListOf<PreviousPage>()

    /**
     * Get [PageType] enum values into Strings that go to the analytics system.
     */
    fun getPageTypeName(pageType: PageType?): String = when (pageType) {
        PageType.RootPage -> context.getString(R.string.analytics_Root)
        PageType.TvGuide -> context.getString(R.string.analytics_TvGuide)
        PageType.Synopsis -> context.getString(R.string.analytics_Synopsis)
        PageType.ContentPage -> context.getString(R.string.analytics_ContentPage)
        PageType.Channel -> context.getString(R.string.analytics_Channel)
        PageType.ChannelShop -> context.getString(R.string.analytics_ChannelShop)
        PageType.ToolTips -> context.getString(R.string.analytics_TipsAndTricks)
        PageType.ExternalApp -> context.getString(R.string.analytics_ExternalApps)
        else -> "Unknown"
    }

    /**
     * Other event types are ignored. The lock serializes state changes, so events from several
     * threads cannot interleave their history updates.
     */
    override fun onEvent(event: BaseEvent) {
        if (event is PageViewTrackerEvent) {
            synchronized(this) {
                handleEvent(event)
            }
        }
    }

    /**
     * Sends a page view for the current page if it has a name and a type. The root page is sent without parent page,
     * section and page history.
     */
    fun sendPageView() {
        // Without a name nothing is sent, even when a type is known.
        if (pageName.isEmpty()) {
            return
        }

        pageType?.let {
            val analyticsEventData = when (it) {
                // The root page always reports depth 0 and no parent, section or previous page,
                // whatever state is stored.
                PageType.RootPage -> PageViewPayload(
                    pageName,
                    pageTypeName = getPageTypeName(it),
                    parentPageName = null,
                    depth = 0,
                    sectionInfo = null,
                    previousPageName = null,
                    previousPageType = null,
                    isPlayerVisible = pageFlag,
                )
                else -> PageViewPayload(
                    pageName,
                    pageTypeName = getPageTypeName(it),
                    parentPageName = parentPageName,
                    depth = pageHistory.size,
                    sectionInfo = sectionInfo,
                    previousPageName = pageHistory.lastOrNull()?.pageName,
                    previousPageType = pageHistory.lastOrNull()?.pageType,
                    isPlayerVisible = pageFlag,
                )
            }

            AppLogger.logger.info("Tracking ViewPageEvent name: $pageName, type: $pageType")
            analytics.send(analyticsEventData)
        }
    }

    /**
     * Updates the tracked state from [event] and sends a page view for the events that open a page.
     */
    fun handleEvent(event: PageViewTrackerEvent) {
        when (event) {

            is PageViewTrackerEvent.BooleanFlagEvent -> {
                pageFlag = event.flag
            }

            is PageViewTrackerEvent.PageViewEvent -> {
                pageName = event.pageName
                pageType = event.pageType
                // Reads the field just assigned, so the new page becomes its own parent.
                parentPageName = pageName
                sectionInfo = null
                pageHistory.clear()
                // The history was just cleared, so this view goes out with depth 0 and no previous
                // page; the page is added afterwards.
                sendPageView()
                pageHistory.add(PreviousPage(pageName, pageType))
            }

            is PageViewTrackerEvent.SectionViewEvent -> {
                // A null section type and an unmapped type both produce "Unknown".
                val eventSectionField = event.sectionType?.let {
                    when (it) {
                        PageViewTrackerEvent.SectionType.PromoView -> context.getString(R.string.analytics_RootSectionTypePromoview)
                        PageViewTrackerEvent.SectionType.Shortcut -> context.getString(R.string.analytics_RootSectionTypeShortcut)
                        PageViewTrackerEvent.SectionType.PageLink -> context.getString(R.string.analytics_RootSectionTypePageLink)
                        PageViewTrackerEvent.SectionType.ContinueWatching -> context.getString(R.string.analytics_RootSectionTypeContinueWatching)
                        PageViewTrackerEvent.SectionType.ExternalApps -> context.getString(R.string.analytics_RootSectionTypeExternalApps)
                        PageViewTrackerEvent.SectionType.ContentRow -> context.getString(R.string.analytics_RootSectionTypeContentSling)
                        PageViewTrackerEvent.SectionType.ContentGrid -> context.getString(R.string.analytics_RootSectionTypeGrid)
                        else -> "Unknown"
                    }
                } ?: "Unknown"

                // Replaces any earlier section. A PageViewEvent clears it, but page navigation
                // does not.
                sectionInfo = SectionInfo(
                    event.sectionName,
                    eventSectionField,
                    event.firstIndex,
                    event.lastIndex,
                )
            }

            is PageViewTrackerEvent.PageNavigatingEvent -> {
                pageName = event.pageName
                pageType = event.pageType
                // Sent before the append; for example, with history [A, B] the view of C reports
                // depth 2 and previous page B, and the history becomes [A, B, C].
                sendPageView()
                pageHistory.add(PreviousPage(pageName, pageType))
            }

            is PageViewTrackerEvent.BackNavigatingEvent -> {
                // Drops the last page from the page history.
                if (pageHistory.isNotEmpty()) {
                    // Only trims the history; no page view is sent and pageName and pageType keep
                    // the values of the page being left.
                    pageHistory.removeAt(pageHistory.lastIndex)
                }
            }
        }
    }

    /**
     * sectionRank takes the event's firstIndex and sectionAncestryLevel takes its lastIndex.
     */
    data class SectionInfo(
        val sectionName: String?,
        val sectionType: String?,
        val sectionRank: Int?,
        val sectionAncestryLevel: Int?,
    )

    data class PreviousPage(val pageName: String, val pageType: PageType?)
}
