/*
 * Backs a list view with a mutable list of channels that it shares with its creator, so removeItem
 * and insertItem change that list too. A row is moved by removing it and inserting it at its new
 * position. Row ids are positions, so a row's id changes when it moves.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import yiuo.mobile.tv.R

/** The older sort screen's rows: the channels in the order shown, moved by removing and inserting. */
class ChannelAdapter(private val context: Context?, private val channels: MutableList<ChannelItem>) : BaseAdapter() {
    override fun getCount(): Int = channels.size

    override fun getItem(position: Int): Any = channels[position]

    override fun getItemId(position: Int): Long = position.toLong()

    fun getChannel(position: Int): ChannelItem = channels[position]

    /**
     * Removes the first element equal to the item; nothing happens when it is absent.
     */
    fun removeItem(item: ChannelItem) {
        channels.remove(item)
    }

    /**
     * The position must be between 0 and the list's size, or add throws IndexOutOfBoundsException.
     */
    fun insertItem(item: ChannelItem, position: Int) {
        channels.add(position, item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is, and only its text is bound again; without a context
        // the parent's context inflates the row.
        val view = convertView ?: LayoutInflater.from(context ?: parent.context).inflate(R.layout.arrange_channel_item, parent, false)
        view.findViewById<TextView>(R.id.channelName).text = channels[position].name
        return view
    }
}
