package dk.soltanex.player.tracks.ui.adapter

import dk.soltanex.player.tracks.data.PlayerTrack
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import unnamed.IdProvider

/**
 * Item ids come from PlayerTrack::stableId, so two tracks with the same stableId are treated as the
 * same item.
 */
class PlayerTracksAdapter(
    delegates: List<AbsListItemAdapterDelegate<*, PlayerTrack, *>>
) : AsyncListDifferDelegationAdapter<PlayerTrack>(
    IdProvider(PlayerTrack::stableId)
) {
    init {
        delegates.forEach { delegatesManager.addDelegate(it) }
    }
}
