/*
 * Adapts a list of CallbackListItem entries to RecyclerView rows, but it supports only
 * ContentTileDataModel items. getItemViewType maps those items to type 0. onCreateViewHolder
 * builds a ContentTileViewHolder with the shared cardSpec and registers it. onBindViewHolder casts
 * both the holder and the item before binding. ItemDiffCallback matches items by id and compares
 * their contents by equality.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

class ContentListAdapter(val cardSpec: CardSpec) :
        BaseListAdapter<CallbackListItem, RecyclerView.ViewHolder>(ItemDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        // Content tiles use view type 0, anything else is unsupported (-1)
        return if (getItemAt(position) is ContentTileDataModel) 0 else -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any other view type, such as the -1 given to a non-tile item, ends in an
        // IllegalStateException.
        val viewHolder =  when (viewType) {
                0 -> ContentTileViewHolder(parent.context, cardSpec)
                else -> throw IllegalStateException("Unsupported viewType=$viewType !")
            }

        this.registerViewHolder(viewHolder)

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContentTileViewHolder).bind(getItemAt(position) as ContentTileDataModel)
    }

    object ItemDiffCallback : DiffUtil.ItemCallback<CallbackListItem>() {
        override fun areContentsTheSame(oldItem: CallbackListItem, newItem: CallbackListItem): Boolean {
            // Both sides are cast to ContentTileDataModel, and then the data model's equals
            // decides.
            return (oldItem as ContentTileDataModel) == (newItem as ContentTileDataModel)
        }

        override fun areItemsTheSame(oldItem: CallbackListItem, newItem: CallbackListItem): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
