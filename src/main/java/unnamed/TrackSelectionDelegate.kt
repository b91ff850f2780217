/*
 * Renders track dialog rows in an AdapterDelegates list: the delegate claims every PlayerTrackItem
 * among the adapter's PlayerTrack items, inflates the list_player_track binding for it, and binds
 * its name and selection mark. A tap reports the bound item to the TrackItemListener, which
 * decides what the choice does.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import dk.soltanex.player.tracks.data.PlayerTrack
import dk.soltanex.player.tracks.data.PlayerTrackItem
import yiuo.mobile.tv.R

/** One row of a track dialog: the track's name, a mark on the chosen one; a tap picks it. */
class TrackSelectionDelegate(
    private val listener: TrackItemListener,
) : AbsListItemAdapterDelegate<PlayerTrackItem, PlayerTrack, TrackSelectionDelegate.ViewHolder>() {

    class ViewHolder(val binding: ListPlayerTrackBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: PlayerTrack, items: MutableList<PlayerTrack>, position: Int): Boolean =
        item is PlayerTrackItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_player_track, parent, false))

    override fun onBindViewHolder(item: PlayerTrackItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.binding.trackLabel.text = item.displayName
        // INVISIBLE rather than GONE keeps the icon's space, so labels line up whether or not a
        // row is selected.
        holder.binding.trackIcon.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        // The listener is set again on each bind, so a recycled row reports the item it now shows.
        holder.binding.root.setOnClickListener { listener.onTrackSelected(item) }
    }
}
