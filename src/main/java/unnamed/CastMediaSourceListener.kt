/*
 * On each receiver status update, maps the remote player's state to a PlaybackState that the
 * player publishes. Playing and paused become Ready, loading and buffering become Buffering, and a
 * finished idle becomes Ended.
 */
package unnamed

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import timber.log.Timber

/** Hands the receiver's status of the cast item to the [player]'s state (ChromecastLoadTask registers it). */
class CastMediaSourceListener(
    private val session: CastSession,
    private val info: PlaybackSessionInfo,
    private val player: ChromecastPlayer,
) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        // Without a remote media client the update is ignored.
        val client = session.remoteMediaClient ?: return
        when (client.playerState) {
            MediaStatus.PLAYER_STATE_PLAYING -> player.publishState(PlaybackState.Ready(true))
            MediaStatus.PLAYER_STATE_PAUSED -> player.publishState(PlaybackState.Ready(false))
            MediaStatus.PLAYER_STATE_BUFFERING, MediaStatus.PLAYER_STATE_LOADING -> player.publishState(PlaybackState.Buffering(0, 0))
            // An idle state for any reason other than finished publishes nothing.
            MediaStatus.PLAYER_STATE_IDLE ->
                if (client.idleReason == MediaStatus.IDLE_REASON_FINISHED) player.publishState(PlaybackState.Ended)
            else -> Timber.i("Cast status on ${info.deviceName}: ${client.playerState}")
        }
    }
}
