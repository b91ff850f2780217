/*
 * Each click toggles the remote client's playback. With no UI controller or no remote client, the
 * ?. chain stops and the click does nothing.
 */
package unnamed

import android.view.View
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment

/** The mini controller's play/pause button: toggles what the cast device plays. */
class PlayPauseAction(private val fragment: MiniControllerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.uiMediaController?.remoteMediaClient?.togglePlayback()
    }
}
