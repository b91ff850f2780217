/*
 * Shows the channels to sort and keeps its own copy of their order, which drags change in place. A
 * touch on a row's handle asks the screen to start a drag. SortChannelsTouchCallback turns each
 * drag step into move and the end of the gesture into dropped, which hands the new order on only
 * when something moved.
 */
package unnamed

import kotlin.Unit
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.content.models.channelpagelink.ChannelPageLink
import yiuo.mobile.tv.R

/**
 * The channels of the sort screen: a row's handle starts its drag ([onStartDrag]); a finished drag
 * hands the new order to [onOrderChanged].
 */
class SortChannelsAdapter(
    private val onOrderChanged: (List<ChannelPageLink>) -> Any?,
    private val onStartDrag: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.Adapter<SortChannelsAdapter.Holder>() {
    private val channels = mutableListOf<ChannelPageLink>()
    /**
     * Set by any move and cleared by dropped, so a gesture without a move step reports nothing.
     */
    private var moved = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val handle: View = view.findViewById(R.id.drag_handle)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<ChannelPageLink>) {
        channels.clear()
        channels.addAll(list)
        notifyDataSetChanged()
    }

    /** Moves a row while it is dragged. */
    fun move(from: Int, to: Int) {
        // Removing first and then inserting at the target gives the item its final index, to,
        // which matches notifyItemMoved: [A,B,C,D] with move(0, 2) becomes [B,C,A,D].
        channels.add(to, channels.removeAt(from))
        notifyItemMoved(from, to)
        moved = true
    }

    /** The drag ended: a changed order is handed on. */
    fun dropped() {
        if (moved) {
            moved = false
            // Hands on a copy, so later drags do not change the list the receiver holds.
            onOrderChanged(channels.toList())
        }
    }

    override fun getItemCount() = channels.size

    /**
     * Derived from the channel id's hash, so ids with equal hashes share one item id. RecyclerView
     * uses it only when stable ids are turned on.
     */
    override fun getItemId(position: Int) = channels[position].id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.sort_channels_item, parent, false))

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = channels[position].title
        holder.handle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) onStartDrag(holder)
            // Returning false leaves the event unconsumed, so the handle's own touch handling
            // still runs.
            false
        }
    }
}

/** Drags rows up and down (from their handle or by a long press); swiping does nothing. */
class SortChannelsTouchCallback(private val adapter: SortChannelsAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Called for each row the dragged row passes over; returning true tells ItemTouchHelper
        // that the move happened.
        adapter.move(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    /**
     * Runs when the gesture is over and the row has settled, including drags without a move, which
     * dropped then ignores.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.dropped()
    }
}
