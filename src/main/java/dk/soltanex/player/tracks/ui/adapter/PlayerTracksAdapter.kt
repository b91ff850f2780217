package dk.soltanex.player.tracks.ui.adapter

import dk.soltanex.player.tracks.data.PlayerTrack
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter as BaseAdapter
import unnamed.IdProvider

/**
 * Item ids come from PlayerTrack::stableId, so two tracks with the same stableId are treated as the
 * same item.
 */
class PlayerTracksAdapter(
    delegates: List<AdapterDelegate<*, PlayerTrack, *>>
) : BaseAdapter<PlayerTrack>(
    IdProvider(PlayerTrack::stableId)
) {
    init {
        delegates.forEach { delegatesManager.addDelegate(it) }
    }
}
