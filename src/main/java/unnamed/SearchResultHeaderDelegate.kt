/*
 * Serves as the RecyclerView delegate for search header rows: onCreateViewHolder inflates
 * search_result_header into a HeaderViewHolder and onBindViewHolder sets its text, while the
 * concrete subclass decides which items reach it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.soltanex.search.ui.HeaderViewHolder
import dk.soltanex.search.ui.SearchListItem
import yiuo.mobile.tv.R

/**
 * Makes and binds the header rows of the search results; subclasses say which items are headers.
 */
abstract class SearchResultHeaderDelegate<T>(val viewType: Int) : AdapterDelegate<T>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_result_header, parent, false))

    /**
     * The cast needs the layout's root to be a TextView; an item that is not a
     * SearchListItem.Header shows its toString().
     */
    override fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder.itemView as TextView).text = (item as? SearchListItem.Header)?.header ?: item.toString()
    }
}
