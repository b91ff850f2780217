/*
 * Pairs ten subtitle entries with fixed string keys, exposed through key; NONE's key is simply its
 * own name.
 */
package dk.soltanex.player.tracks.data

enum class DefaultSubtitleList(val key: String) {
	DANISH("DANSK"),
	DANISH_FS("DANSK (FREMMEDSPROG)"),
	NONE("NONE"),
	DANISH_FT("DANSK (FULDTEKSTET)"),
	DANISH_HH("DANSK (HOEREHAEMMEDE)"),
	SWEDISH("SVENSK"),
	GERMAN("TYSK"),
	ENGLISH("ENGELSK"),
	NORWEGIAN("NORSK"),
	FINISH("FINSK")
}
