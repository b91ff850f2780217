/*
 * On each status update it reads the current cast session's client; onPlaying runs only when that
 * client reports playing, never when the session or client is absent.
 */
package unnamed

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** Calls [onPlaying] each time the current session's receiver reports that its item plays. */
class MediaStatusWatcher(private val castContext: CastContext, private val onPlaying: () -> kotlin.Unit) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        if (castContext.sessionManager.currentCastSession?.remoteMediaClient?.isPlaying == true) onPlaying()
    }
}
