/*
 * Pairs two subtitle entries with fixed string keys, exposed through key.
 */
package dk.soltanex.player.tracks.data

enum class ChromecastSubtitleList(val key: String) {
	DANISH_FS("Dansk-fremmedsprog"),
	DANISH_FT("Dansk-fuldtekstet")
}
