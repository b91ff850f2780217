/*
 * An adapter base that hands each row to the first AdapterDelegate whose isForItem accepts the
 * item. That delegate's index in the list is the view type, so onCreateViewHolder can find it
 * again.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter whose rows are made and bound by the first delegate that takes the item;
 * the view type is that delegate's index.
 */
abstract class DelegateAdapter<T>(private val delegates: List<AdapterDelegate<T>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Setting items does not notify the adapter; the caller must call a notify method afterwards.
     */
    var items: List<T> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val index = delegates.indexOfFirst { it.isForItem(items[position]) }
        // An item that no delegate accepts throws IllegalStateException instead of getting a
        // default view.
        check(index >= 0) { "No delegate for item at $position" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The delegate is looked up again by position; the empty payload list asks for a full
        // bind.
        delegates[getItemViewType(position)].onBindViewHolder(items[position], holder, mutableListOf())
    }
}
