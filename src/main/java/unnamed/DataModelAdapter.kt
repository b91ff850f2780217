/*
 * Binds list items to view holders. Every item must be a CallbackListItem. Items are diffed by id
 * for identity and by equals for content. Each bind gives the item a ControlsActionHandler built
 * from the holder and the item, and detaching the holder's view sets the model's
 * callbacks.callback to null.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class DataModelAdapter(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, DataModelViewHolder<*>>(diffCallback) {

    /**
     * Read only by bindClickListener; while it is null, no click listener is set.
     */
    @JvmField
    var clickListener: ToolbarListener? = null

    class DataModelDiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Content check: both models must be CallbackListItem and compare equal.
         */
        override fun a(oldItem: Any, newItem: Any): Boolean {
            val oldModel = oldItem as CallbackListItem
            val newModel = newItem as CallbackListItem
            return oldModel == newModel
        }

        override fun b(oldItem: Any, newItem: Any): Boolean {
            // Ids are compared with ==, so two models with equal ids count as the same item even
            // when their contents differ.
            val oldModel = oldItem as CallbackListItem
            val newModel = newItem as CallbackListItem
            return oldModel.getId() == newModel.getId()
        }

        companion object {
            @JvmField
            val INSTANCE = DataModelDiffCallback()
        }
    }

    constructor() : this(DataModelDiffCallback.INSTANCE)

    fun bindClickListener(holder: DataModelViewHolder<*>) {
        val listener = clickListener
        if (listener != null) {
            holder.itemView.setOnClickListener(BindingClick(holder, listener))
        }
    }

    final override fun onBindViewHolder(holder: DataModelViewHolder<*>, position: Int) {
        val item = getItem(position) as CallbackListItem
        holder.dataModel = item
        item.setCallback(ControlsActionHandler(0, holder, item))
    }

    final override fun onViewAttachedToWindow(holder: DataModelViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    final override fun onViewDetachedFromWindow(holder: DataModelViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        val dataModel = holder.dataModel
        // A holder that was never bound has a null model and is left alone.
        if (dataModel != null) {
            dataModel.callbacks.callback = null
        }
    }
}
