/*
 * Maps each kind of playable media to a string value; MOVIE and EPISODE share one.
 */
package dk.torletro.mediaplayer.playerinfo

enum class MediaType(val value: String) {
    MOVIE("SVOD"),
    EPISODE("SVOD"),
    ARCHIVE("Archive"),
    RECORDING("NPVR"),
    START_OVER("Start Over"),
    LIVE_TV("Live TV"),
    RENTAL("TVOD"),
    TRAILER("Trailer");
}
