/*
 * Holds the player controller that PlaybackViewModel uses to select audio tracks.
 */
package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

class PlaybackInfoHolder(@JvmField val callback: PlayerController<in PlaybackInformation.Data>)
