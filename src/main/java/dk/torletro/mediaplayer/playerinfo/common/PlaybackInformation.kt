/*
 * Wraps one player's stream data behind the Data marker interface.
 */
package dk.torletro.mediaplayer.playerinfo.common

/** What is known about the stream a player plays; [Data] is one player's kind of it. */
class PlaybackInformation(val data: Data) {
    interface Data
}
