package dk.soltanex.player.tracks.ui.adapter

import dk.soltanex.player.tracks.data.PlayerTrack
import unnamed.AdapterDelegate
import unnamed.BaseAdapter
import unnamed.IdProvider

/**
 * Item ids come from PlayerTrack::hashId, so two tracks with the same hashId are treated as the
 * same item.
 */
class PlayerTracksAdapter(
    delegates: List<AdapterDelegate<*, PlayerTrack, *>>
) : BaseAdapter<PlayerTrack>(
    IdProvider(PlayerTrack::hashId)
) {
    init {
        delegates.forEach { delegatesManager.addDelegate(it) }
    }
}
