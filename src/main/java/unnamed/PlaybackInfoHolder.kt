/*
 * A PagedSource that keeps the sink accepting PlaybackInformation.Data values.
 */
package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

class PlaybackInfoHolder(@JvmField val subscriber: DataSink<in PlaybackInformation.Data>) :
    PagedSource<PagedSource.Params>()
