/*
 * A Cast UIController that shows or hides a progress bar on every media status update, following
 * the remote client's buffering flag.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import com.google.android.gms.cast.framework.media.uicontroller.UIController

/** Shows the mini controller's loading indicator while the cast device buffers. */
class ProgressListener(private val progressBar: ProgressBar) : UIController() {
    override fun onMediaStatusUpdated() {
        // With no client the flag counts as false, so the bar is hidden.
        progressBar.visibility = if (remoteMediaClient?.isBuffering == true) View.VISIBLE else View.GONE
    }
}
