/*
 * Marks this header delegate as applying only to SearchListItem.Header entries in the search list.
 */
package dk.soltanex.search.ui

import unnamed.SearchResultHeaderDelegate

class HeaderItemPredicate(viewType: Int) : SearchResultHeaderDelegate<SearchListItem>(viewType) {
    override fun isForItem(item: SearchListItem): Boolean {
        return item is SearchListItem.Header
    }
}
