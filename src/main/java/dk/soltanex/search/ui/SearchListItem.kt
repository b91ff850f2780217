/*
 * Flat rows for the search list, where key is the header text or the search item id and feeds item
 * ids.
 */
package dk.soltanex.search.ui

import dk.soltanex.search.domain.SearchItem

sealed class SearchListItem(val key: String) {
    data class Header(val header: String) : SearchListItem(header)

    data class Content(
        val searchItem: SearchItem,
        val rowIndex: Int,
        val itemIndex: Int,
        val rowName: String
    ) : SearchListItem(searchItem.id)
}
