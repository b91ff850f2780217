/*
 * Adapter delegate that claims PlayerTrackItem values and binds them into a TrackViewHolder's data
 * binding.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import dk.soltanex.player.tracks.data.PlayerTrackItem

class PlayerTrackDelegate(listener: TrackItemListener) :
    TrackAdapter() {
    /**
     * Construction throws ClassCastException if the listener isn't an ErrorDialogFragment.
     */
    private val delegate: ErrorDialogFragment = listener as ErrorDialogFragment
    override fun isForItem(value: Any, items: List<Any>): Boolean {
        return value is PlayerTrackItem
    }

    /**
     * The holder must be a TrackViewHolder. Payloads are ignored, and executePendingBindings
     * applies the item immediately instead of waiting for the next frame.
     */
    override fun bind(value: Any, holder: RecyclerView.a0, payloads: List<Any?>) {
        val item = value as PlayerTrackItem
        val trackHolder = holder as TrackViewHolder
        trackHolder.item = item
        trackHolder.binding.setVariable(13, item)
        trackHolder.binding.executePendingBindings()
    }


}
