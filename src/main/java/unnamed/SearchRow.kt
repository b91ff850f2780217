package unnamed

import dk.soltanex.search.domain.SearchItem

/**
 * One row of a global search result: the number of hits and the hits shown.
 */
data class SearchRow(val total: Int, val items: List<SearchItem> = emptyList())
