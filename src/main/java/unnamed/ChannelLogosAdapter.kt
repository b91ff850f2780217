/*
 * Lays out the TV guide's channel column so it lines up with the program list. It keeps a copy of
 * the same paged list of time slot entries, names each row from a channel map keyed by id, and
 * makes each row as tall as that entry's programs. setChannels redraws the rows; setPagedList only
 * replaces the copy.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import dk.soltanex.epg.models.TimeSlotEntry
import dk.torletro.userInfo.model.AllowedChannel

import java.util.Calendar

import yiuo.mobile.tv.R

/**
 * The TV guide's channel column: one row per row of the page's program list (same paged list),
 * as tall as that row's programs, naming the channel.
 */
class ChannelLogosAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The time the guide shows, in step with the presenter's setTime. */
    @JvmField
    val calendar: Calendar = CalendarFactory.create()
    private var entries: List<TimeSlotEntry?> = emptyList()
    private var channels: Map<Int, AllowedChannel> = emptyMap()

    fun setPagedList(list: PagedList<TimeSlotEntry>?) {
        // The paged list is copied into a plain list, so later loads into it are not seen until it
        // is set again; a null list gives an empty column.
        entries = list?.toList() ?: emptyList()
    }

    fun setChannels(list: List<AllowedChannel>) {
        // When two channels share an id, the later one wins.
        channels = list.associateBy { it.id }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(context ?: parent.context)
        view.gravity = Gravity.CENTER
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = entries[position]
        val view = holder.itemView as TextView
        // An unloaded placeholder entry shows empty text, and a channel missing from the map shows
        // its id.
        view.text = entry?.let { channels[it.channelId]?.name ?: it.channelId.toString() } ?: ""
        // A channel without programs still shows one (placeholder) program row.
        val rows = maxOf(1, entry?.programCount() ?: 1)
        // An entry with 3 programs and an item height of 48 px gets a 144 px row.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            rows * view.resources.getDimensionPixelSize(R.dimen.epg_program_item_height))
    }
}
