/*
 * Paged source whose state carries a PlaybackInformation, keeping the repository, media session,
 * player type, data sink, settings and logger it is built with.
 */
package unnamed

import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation

class PlaybackInfoFlow(
    val repository: PlaybackRepository,
    val mediaSession: MediaSessionHolder,
    val playerType: PlayerType,
    val dataSink: DataSink<in PlaybackInformation.Data>,
    val scheduler: PlayerSettings,
    val eventLogger: EventLogger
) : PagedSource<PlaybackInfoFlow.PlaybackInfoState>() {
    class PlaybackInfoState(val playbackInformation: PlaybackInformation) : PagedSource.State
}
