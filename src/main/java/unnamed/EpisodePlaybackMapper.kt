/*
 * Narrows a playback data mapper to inputs that pair an episode asset with a stream URL.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.torletro.mediaplayer.playerinfo.common.PlaybackInformation
import kotlin.Pair

abstract class EpisodePlaybackMapper<D : PlaybackInformation.Data> :
    PlaybackDataMapper<Pair<Asset.Episode, StreamUrl>, D>
