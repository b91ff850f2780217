/*
 * Adapter contract that creates a HeaderViewHolder from a boolean view type, binds SVH holders by
 * position and reports view types.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import dk.soltanex.search.ui.HeaderViewHolder

public interface SearchItemAdapter<SVH : RecyclerView.ViewHolder> {
    public fun createViewHolder(parent: RecyclerView, viewType: Boolean): HeaderViewHolder
    public fun bindViewHolder(holder: SVH, position: Int)
    public fun getItemViewType(position: Int): Int
}
