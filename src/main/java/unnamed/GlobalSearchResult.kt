/*
 * Holds search hits split into typed rows and lists the rows that have hits under display headers.
 * The list constructor filters the hits once per row. Rows left at their defaults, which for that
 * constructor are svod and airing now, stay empty and drop out of destinationResults.
 */
package unnamed

import dk.soltanex.search.domain.SearchItem
import dk.soltanex.search.domain.SearchItem.SearchItemType

data class GlobalSearchResult(
    val watchNow: SearchRow = SearchRow(0),
    val upcoming: SearchRow = SearchRow(0),
    val live: SearchRow = SearchRow(0),
    val movies: SearchRow = SearchRow(0),
    val series: SearchRow = SearchRow(0),
    val rent: SearchRow = SearchRow(0),
    val svod: SearchRow = SearchRow(0),
    val archive: SearchRow = SearchRow(0),
    val airingNow: SearchRow = SearchRow(0),
) {
    /** Sorts the hits of a search into the rows by their type. */
    constructor(items: List<SearchItem>) : this(
        watchNow = row(items) { it == SearchItemType.MIXED || it == SearchItemType.HEADLINE || it == SearchItemType.UNKNOWN },
        upcoming = row(items) { it == SearchItemType.UPCOMING },
        live = row(items) { it == SearchItemType.LIVE },
        movies = row(items) { it == SearchItemType.MOVIE },
        series = row(items) { it == SearchItemType.SERIES },
        rent = row(items) { it == SearchItemType.RENT },
        archive = row(items) { it == SearchItemType.ARCHIVE },
    )

    /** The rows that have hits, by their header, in display order. */
    val destinationResults: Map<String, List<SearchItem>>
        get() = linkedMapOf(
            "Live" to live.items, "Movies" to movies.items, "Series" to series.items, "Watch now" to watchNow.items,
            "Rent" to rent.items, "Archive" to archive.items, "Upcoming" to upcoming.items, "Airing now" to airingNow.items,
            "Svod" to svod.items
        ).filterValues { it.isNotEmpty() }
}

/**
 * The row's count is the size of the filtered list, so a type with no hits gives a row of count 0.
 * Hits whose type matches no row are left out.
 */
private fun row(items: List<SearchItem>, type: (SearchItemType) -> Boolean): SearchRow =
    items.filter { type(it.type) }.let { SearchRow(it.size, it) }
