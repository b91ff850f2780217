/*
 * Groups the events that castState carries: Changed for session changes, and PlayRequested with an
 * asset id, a play type and an optional Trailer. That Trailer holds a format name, a streamJwt and
 * stream info.
 */
package unnamed

import dk.soltanex.asset.model.data.StreamInfo
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType

/** The cast states the player screen reacts to. */
object CastManager {
    sealed class CastState {
        /** A cast session started or ended. */
        object Changed : CastState()

        /** The cast receiver asks this device to play an asset. */
        class PlayRequested(
            val assetId: String,
            val playType: ChromecastPlayType,
            val trailer: Trailer? = null,
        ) : CastState()
    }

    class Trailer(val formatName: String?, val streamJwt: String?, val streamInfo: StreamInfo?)
}
