/*
 * PagedSource subclass holding a DataSink that accepts PlaybackInformation data.
 */
package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

class PlaybackInfoCallback(val continuation: DataSink<in PlaybackInformation.Data>) : PagedSource<Any?>()
