/*
 * Holds a copy of the bound list and refreshes the RecyclerView from it, either fully or through a
 * DiffUtil comparison of the old and new copies; taps on registered holders go to the listener.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over a list of items that it binds to its [ItemViewHolder]s; with a diff callback,
 * a new list changes only the items that differ.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>? = null,
) : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()

    fun getItemAt(position: Int): T = items[position]

    fun getItem(position: Int): T = items[position]

    override fun getItemCount() = items.size

    /** Gets the item of a tapped registered holder. */
    var listener: ((T) -> kotlin.Unit)? = null

    fun registerViewHolder(holder: RecyclerView.ViewHolder) = holder.itemView.setOnClickListener {
        val position = holder.bindingAdapterPosition
        // The position is NO_POSITION while the holder is being removed, and such taps are
        // dropped.
        if (position != RecyclerView.NO_POSITION) listener?.invoke(items[position])
    }

    fun bind(list: List<T>) {
        val old = items
        // Copies the list so that later changes to the caller's list cannot alter the adapter's
        // data without a notification.
        items = list.toList()
        // Without a diff callback, every row is rebound.
        val diff = diffCallback ?: return notifyDataSetChanged()
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(o: Int, n: Int) = diff.areItemsTheSame(old[o], items[n])
            override fun areContentsTheSame(o: Int, n: Int) = diff.areContentsTheSame(old[o], items[n])
        }).dispatchUpdatesTo(this)
    }

    /**
     * Only ItemViewHolder holders are bound, and each item must be a BaseDataModel or the cast
     * throws.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        (holder as? ItemViewHolder)?.bind(items[position] as BaseDataModel)
    }
}
