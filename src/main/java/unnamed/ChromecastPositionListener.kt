/*
 * Turns cast progress callbacks into playback-state events on the player's state subject, choosing
 * what to emit from the current state.
 */
package unnamed

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Updates the playback state of the given [ChromecastPlayer] on position updates.
 */
class ChromecastPositionListener(
    private val player: CastSession,
    private val remoteChromecastPlayer: ChromecastPlayer
) : RemoteMediaClient.ProgressListener {

    override fun onProgressUpdated(position: Long, timestamp: Long) {
        val duration = player.remoteMediaClient?.streamDuration ?: 0L
        // A missing remote media client counts as buffering, so a Buffering state stays as it is
        // until a client exists and reports it is not buffering.
        val buffering = player.remoteMediaClient?.isBuffering != false
        val playing = player.remoteMediaClient?.isPlaying == true

        val state = remoteChromecastPlayer.stateSubject.value

        if (state is PlaybackState.Buffering) {
            remoteChromecastPlayer.stateSubject.onNext(if (!buffering) PlaybackState.Ready(!playing) else state)
        } else if (state is PlaybackState.Info) {
            // Leaving Info emits two events for one callback: Ready first, then the position
            // update.
            remoteChromecastPlayer.stateSubject.onNext(PlaybackState.Ready(!playing))
            remoteChromecastPlayer.stateSubject.onNext(remoteChromecastPlayer.positionState(position, duration, remoteChromecastPlayer.timestampOf(timestamp)))
        } else {
            remoteChromecastPlayer.stateSubject.onNext(remoteChromecastPlayer.positionState(position, duration, remoteChromecastPlayer.timestampOf(timestamp)))
        }
    }
}
