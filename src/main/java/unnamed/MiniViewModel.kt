/*
 * Applies the phone's system caption settings as the text track style on the cast client, only
 * when a connected session with a client exists; otherwise it returns without change.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.android.gms.cast.TextTrackStyle

/** The cast mini controller's state: the receiver shows subtitles in the phone's caption style. */
class MiniViewModel(private val context: Context, private val castController: CastController) : ViewModel() {
    fun setupCaptioning() {
        val client = castController.session?.takeIf { it.isConnected }?.remoteMediaClient ?: return
        client.setTextTrackStyle(TextTrackStyle.fromSystemSettings(context))
    }
}
