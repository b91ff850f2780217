package unnamed

/**
 * Each category defaults to SearchRow(0), so a result can be built with only the rows that have
 * hits.
 */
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
)
