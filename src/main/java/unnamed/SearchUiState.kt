/*
 * Holds one immutable snapshot of the search page; every change is made by copying.
 */
package unnamed

import dk.soltanex.search.ui.SearchListItem
import dk.soltanex.search.ui.SearchState

/**
 * What the search page shows: the running flag, the result rows, the error and the user's history.
 */
data class SearchUiState(
    val isSearching: Boolean,
    val searchResult: List<SearchListItem>,
    val error: SearchState,
    val searchHistory: List<String?>?
) {
    /**
     * Replaces only the history and keeps the results, the flag and the error.
     */
    fun withSearchHistory(history: List<String?>?): SearchUiState = copy(searchHistory = history)
}
