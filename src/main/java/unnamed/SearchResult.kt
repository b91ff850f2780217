package unnamed

import dk.soltanex.search.domain.SearchItem

/**
 * The hits of one section of a global search.
 */
open class SearchResult(val items: List<SearchItem> = emptyList())
