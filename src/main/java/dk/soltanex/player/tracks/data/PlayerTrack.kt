/*
 * Declares the parcelable contract for a track entry: ids, names, language and selection state.
 */
package dk.soltanex.player.tracks.data

import android.os.Parcelable

interface PlayerTrack : Parcelable {
	val id: Int
	val isNone: Boolean
	val stableId: Long
	val name: String
	val language: String
	var displayName: String
	val isSelected: Boolean
}
