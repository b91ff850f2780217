/*
 * Maps a player P to a PlaybackInformation.Data subtype, callable infix.
 */
package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

interface PlaybackDataMapper<P, out D: PlaybackInformation.Data> {

  infix fun map(player: P): D

}
