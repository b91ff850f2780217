/*
 * Called with the player track item that was selected.
 */
package unnamed

import dk.soltanex.player.tracks.data.PlayerTrackItem

interface TrackItemListener {
    fun onTrackSelected(trackItem: PlayerTrackItem)
}
