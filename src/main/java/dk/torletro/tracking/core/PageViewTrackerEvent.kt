/*
 * Sealed set of navigation and view events, so a when over PageViewTrackerEvent can be exhaustive;
 * the nested enums classify the page or section each event refers to.
 */
package dk.torletro.tracking.core

import unnamed.BaseEvent

sealed class PageViewTrackerEvent: BaseEvent {
    object BackNavigatingEvent : PageViewTrackerEvent()

    class BooleanFlagEvent: PageViewTrackerEvent(){
        val flag: Boolean? = false
    }

    class PageViewEvent(val pageName: String, val pageType: PageType) : PageViewTrackerEvent()

    /**
     * As a data object this gets a generated toString and equals, unlike the plain object
     * BackNavigatingEvent.
     */
    data object BackNavigating: PageViewTrackerEvent()

    class PageNavigatingEvent(val pageName: String, val pageType: PageType) : PageViewTrackerEvent()

    /**
     * The section name and both indices are nullable, so consumers must handle absent values.
     */
    class SectionViewEvent(val sectionName: String?, val sectionType: SectionType, val firstIndex: Int?, val lastIndex: Int?): PageViewTrackerEvent()

    enum class PageType {
        RootPage,
        Synopsis,
        ContentPage,
        Channel,
        ChannelShop,
        TvGuide,
        ToolTips,
        ExternalApp,
    }

    enum class SectionType {
        Shortcut,
        PageLink,
        ContinueWatching,
        PromoView,
        ContentRow,
        ContentGrid,
        ExternalApps,
        Unknown

    }
}
