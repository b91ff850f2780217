package unnamed

/** Analytics: the user left the older search page, or opened a hit, after searching for [query]. */
class SearchQueryEvent(@JvmField val query: String) : BaseEvent
