/*
 * Feeds paged ContentItem values into data-bound rows. getItemViewType picks each row's layout
 * resource, onCreateViewHolder inflates that layout, and onBindViewHolder sets the item on the
 * binding. DiffCallback gives the paging adapter its rules for comparing old and new items.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import yiuo.mobile.tv.R

class ContentPresenterAdapter(diffCallback: DiffCallback) :
    PagingDataAdapter<ContentItem, ContentPresenter.BindingHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        val contentItem = getItem(position)
        // getItem can return null for a position that is not loaded yet, and that position falls
        // back to the empty layout, so the view type is always a layout id.
        return contentItem?.let { it.layoutId } ?: R.layout.content_presenter_view_all_empty
    }

    override fun onBindViewHolder(holder: ContentPresenter.BindingHolder, position: Int) {
        val contentItem = getItem(position)
        val binding = holder.binding
        binding.setVariable(14, contentItem)
        // This applies the new item at once, so the row shows the right content before it is drawn
        // rather than on a later frame.
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentPresenter.BindingHolder {
        // viewType is the layout id from getItemViewType, so each row is inflated from its own
        // layout.
        return ContentPresenter.BindingHolder(
            BindingInflater.inflate(LayoutInflater.from(parent.context), viewType, parent, false, null)
        )
    }

    class DiffCallback : DiffUtil.ItemCallback<ContentItem>() {
        override fun a(oldItem: ContentItem, newItem: ContentItem): Boolean {
            return oldItem == newItem
        }

        override fun b(oldItem: ContentItem, newItem: ContentItem): Boolean {
            return ContentItem::class.java == ContentItem::class.java &&
                    oldItem.id == newItem.id
        }

    }
}
