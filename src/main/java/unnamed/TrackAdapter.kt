/*
 * Creates every track row for its subclasses from the track layout, wrapped in a player track
 * holder whose listener is read from the adapter itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import yiuo.mobile.tv.R

abstract class TrackAdapter<I : T, T, VH : androidx.recyclerview.widget.RecyclerView.ViewHolder> : ListItemDelegate<I, T, VH>() {
    final override fun onCreateViewHolder(parent: ViewGroup): VH {
        val binding: ListPlayerTrackBinding = BindingInflater.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_player_track,
            parent,
            false,
            null,
        )!!
        // Subclasses must also be a PlayerTrackDelegate, or this cast throws ClassCastException.
        val delegate = this as PlayerTrackDelegate
        @Suppress("UNCHECKED_CAST")
        return PlayerTrackViewHolder(binding, delegate.trackListener as PlayerTrackListener) as VH
    }
}
