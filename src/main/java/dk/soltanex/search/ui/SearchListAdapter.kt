/*
 * Adapts the search result list by routing rows through the given delegates, and it also supplies
 * sticky headers. A header position is found by scanning back from an item to the nearest Header.
 * That position is then bound into a header holder built from the search_result_header layout.
 */
package dk.soltanex.search.ui

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.AdapterDelegate
import unnamed.DelegateAdapter
import timber.log.Timber
import unnamed.StickyHeaderAdapter
import unnamed.ThemeResolver
import yiuo.mobile.tv.R

class SearchListAdapter(
    delegates: List<AdapterDelegate<SearchListItem>>
) : DelegateAdapter<SearchListItem>(delegates), StickyHeaderAdapter<HeaderViewHolder> {
    override fun onCreateHeaderViewHolder(
        parent: RecyclerView,
        transparent: Boolean
    ): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_result_header, parent, false)
        view.setBackgroundColor(ThemeResolver.resolveAttr(parent.context, R.attr.backgroundPrimary))
        // A transparent header keeps the theme colour but sets the background alpha to 0.
        if (transparent) {
            view.background.alpha = 0
        }
        return HeaderViewHolder(view as TextView)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val headerViewHolder = holder as HeaderViewHolder
        // i must be a header position, such as one returned by getHeaderPositionForItem.
        val headerItem = items[i] as SearchListItem.Header
        (headerViewHolder.itemView as TextView).text = headerItem.header
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // The scan runs backward and includes itemPosition itself, so in [Header, Content,
        // Content] item 2 maps to 0, and a Header maps to itself.
        for (i in itemPosition downTo 0) {
            if (items[i] is SearchListItem.Header) {
                return i
            }
        }
        Timber.w("Sticky Header returning default position 'NO_POSITION' as Header could not be found")
        return RecyclerView.NO_POSITION
    }

    /**
     * Ids come from key, so a Header's id follows its text and a Content's id follows its search
     * item id.
     */
    override fun getItemId(position: Int) = items[position].key.hashCode().toLong()
}
