/*
 * Toggles playback on the current cast session's remote player when the controller dialog's
 * play/pause control is clicked. On each click it takes the remote client from the shared
 * CastContext session and parses the loaded media's customData JSON into ChromecastData to learn
 * its play type. With that, a paused player resumes, a LIVE stream is stopped and reported to the
 * dialog's player as PlayerEvent.LiveStopped, and anything else is paused.
 */
package dk.soltanex.chromecast

import android.view.View
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.gson.Gson
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import unnamed.Logger
import unnamed.PlayerEvent

class PlaybackToggleListener(val dialog: TVUniverseMediaRouteControllerDialogFragment.TVUniverseMediaRouteControllerDialog) : View.OnClickListener {

    /**
     * Holds the uppercased play type from the most recent click that found a session; a click
     * without a session leaves the previous value in place.
     */
    var streamType: String? = null

    override fun onClick(v: View) {

        try {
            val currentCastSession = CastContext.getSharedInstance(dialog.context)
                .sessionManager
                .currentCastSession
            var remoteClient: RemoteMediaClient? = null

            if (currentCastSession != null) {
                remoteClient = currentCastSession.remoteMediaClient

                val info: MediaInfo? = remoteClient?.mediaInfo

                // If there is no mediaInfo, Kotlin's nullable toString yields "null", which Gson
                // parses to null, so streamType becomes null. Uppercasing makes "live" and "Live"
                // match the "LIVE" check below.
                streamType = Gson().fromJson(
                    info?.customData.toString(),
                    ChromecastData::class.java
                )?.playType?.uppercase()
            }

            remoteClient?.let {
                if (it.playerState == MediaStatus.PLAYER_STATE_PAUSED) {
                    it.play()
                } else {
                    if (streamType == "LIVE") {
                        it.stop()
                        dialog.player.track(PlayerEvent.LiveStopped)
                    } else {
                        it.pause()
                    }
                }
            }
        } catch (e: IllegalStateException) {
            // On an IllegalStateException from the Cast calls, the play/pause view is made visible
            // again and the failure is logged.
            dialog.setPlayPauseVisible(true)
            Logger.error(Exception("CastControllerDialog: Failed to toggle playback ${e.message}", e))
        }
    }
}
