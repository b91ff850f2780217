/*
 * A Cast UIController for the mini controller's play and stop buttons. The Cast framework calls
 * its session and status callbacks. Tap listeners are set when a session connects and removed when
 * it ends. The play button mirrors whether the remote player is playing.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.uicontroller.UIController

/**
 * The mini controller's controls: play/pause (selected while playing) and stop; the live bar is
 * the progress controller's (ChromecastProgressController).
 */
class ControlsBinder(
    private val liveProgressBar: ProgressBar,
    private val playButton: ImageView,
    private val stopButton: ImageView,
    private val playbackService: PlaybackService,
    private val playPauseAction: PlayPauseAction,
) : UIController() {
    override fun onSessionConnected(session: CastSession) {
        super.onSessionConnected(session)
        playButton.setOnClickListener(playPauseAction)
        stopButton.setOnClickListener { playbackService.stop() }
        // Called at once so the button shows the state of a session that was already playing when
        // it connected.
        onMediaStatusUpdated()
    }

    override fun onSessionEnded() {
        playButton.setOnClickListener(null)
        // With the listeners cleared, taps after the session has ended no longer reach
        // playPauseAction or playbackService.
        stopButton.setOnClickListener(null)
        super.onSessionEnded()
    }

    override fun onMediaStatusUpdated() {
        // Without a remote media client the button keeps its last state.
        val client = remoteMediaClient ?: return
        playButton.isSelected = client.isPlaying
        playButton.contentDescription = if (client.isPlaying) "Pause" else "Play"
    }
}
