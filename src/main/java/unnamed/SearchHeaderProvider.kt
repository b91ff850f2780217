/*
 * Holds the four search-result header strings as a value type with generated equality and copy.
 */
package unnamed

data class SearchHeaderProvider(
    val airingNowHeader: String,
    val watchNowHeader: String,
    val upComingHeader: String,
    val rentHeader: String,
)
