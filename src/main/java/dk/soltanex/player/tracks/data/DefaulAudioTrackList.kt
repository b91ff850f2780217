/*
 * Pairs six enum entries with fixed upper-case string keys, exposed through key.
 */
package dk.soltanex.player.tracks.data

enum class DefaulAudioTrackList(val key: String) {
	DANISH("DANSK"),
	SWEDISH("SVENSK"),
	GERMAN("TYSK"),
	ENGLISH("ENGELSK"),
	NORWEGIAN("NORSK"),
	FINISH("FINSK")
}
