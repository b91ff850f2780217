/*
 * setItems hands the names to BaseListAdapter.bind, treating null as an empty list, and every row
 * gets a new CastItemHolder.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The cast row's names. */
internal class CastListAdapter : BaseListAdapter<ListItem, RecyclerView.ViewHolder>() {
    fun setItems(items: List<CastItemModel>?) = bind(items.orEmpty())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = CastItemHolder(parent.context)
}
