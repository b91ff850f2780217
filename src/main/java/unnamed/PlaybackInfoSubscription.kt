package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

/**
 * Holds the sink that receives [PlaybackInformation.Data].
 */
class PlaybackInfoSubscription internal constructor(
    val emitter: DataSink<in PlaybackInformation.Data>,
) : PagedSource<PagedSource.Key>()
