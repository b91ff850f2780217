/*
 * Lists the fixed set of content kinds a Chromecast playback can be.
 */
package dk.torletro.mediaplayer.playerinfo.chromecast

enum class ChromecastPlayType {
    LIVE,
    LIVE_STARTED_OVER,
    MOVIE,
    TV_SHOW,
    ARCHIVE,
    RECORDED,
    TRAILER
}
