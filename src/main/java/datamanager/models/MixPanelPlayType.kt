/*
 * Links six PlayType values one-to-one to fixed text keys, so code can look up a label from a play
 * type.
 */
package datamanager.models

enum class MixPanelPlayType(val playType: PlayType, val key: String) {
    MOVIE(PlayType.MOVIE, "Film"),
    TV_SHOW(PlayType.TV_SHOW, "Series"),
    LIVE(PlayType.LIVE, "TV"),
    LIVE_STARTED_OVER(PlayType.LIVE_STARTED_OVER, "Start Over"),
    ARCHIVE(PlayType.ARCHIVE, "Archive"),
    RECORDED(PlayType.RECORDED, "Recording")
}
