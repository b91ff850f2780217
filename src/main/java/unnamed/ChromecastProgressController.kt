/*
 * Drives a cast progress bar and the seek and live views from the remote media session. When a
 * session connects, it registers for progress ticks every second and refreshes state. Media status
 * changes also refresh state, which reads the play type from the media's custom data and toggles
 * the views. Each tick parses the custom data again. For live or restarted live streams it maps
 * the program window onto the bar; otherwise it copies the player's own progress and duration.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.gson.Gson
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIController

class ChromecastProgressController(
    val progressBar: ProgressBar,
    val seekView: ImageView,
    val liveView: ImageView,
    val serverTime: ServerClock,
    val timeSource: TimeProvider
) : UIController(), RemoteMediaClient.ProgressListener {

    /**
     * Program window bounds in epoch milliseconds as set by setWindow; both become 0 when either
     * bound fails to parse.
     */
    var startMillis: Long = 0L
    var endMillis: Long = 0L
    /**
     * Upper-cased play type from the latest refreshState; until then it is null and progress uses
     * the default branch.
     */
    var streamType: String? = null
    val gson = Gson()

    override fun onProgressUpdated(progress: Long, max: Long) {
        val mediaInfo = remoteMediaClient?.mediaInfo ?: return
        val data = ChromecastDataParser.parseChromecastData(mediaInfo, gson)
        progressBar.visibility = View.VISIBLE
        if (data == null) return
        when (streamType) {
            STREAM_TYPE_LIVE -> {
                setWindow(data.programBegin, data.programEnd)
                progressBar.max = (endMillis - startMillis).toInt()
                // Example: begin "1000" gives startMillis 1000000, so a server clock at 1060000
                // shows progress 60000 against a max of the window length.
                progressBar.progress = (serverTime.currentTimeMillis() - startMillis).toInt()
            }
            STREAM_TYPE_LIVE_STARTED_OVER -> {
                setWindow(data.programBegin, data.programEnd)
                progressBar.max = (endMillis - startMillis).toInt()
                // Restarted live uses the player's approximate position instead of the clock, or 0
                // without a client.
                progressBar.progress = remoteMediaClient?.approximateStreamPosition?.toInt() ?: 0
            }
            else -> {
                progressBar.max = max.toInt()
                progressBar.progress = progress.toInt()
            }
        }
    }

    override fun onMediaStatusUpdated() {
        refreshState()
    }

    override fun onSessionConnected(session: CastSession) {
        super.onSessionConnected(session)
        remoteMediaClient?.addProgressListener(this, 1000L)
        refreshState()
    }

    override fun onSessionEnded() {
        // Unregisters the listener added in onSessionConnected before the base class handles the
        // end.
        remoteMediaClient?.removeProgressListener(this)
        super.onSessionEnded()
    }

    fun setWindow(begin: String, end: String) {
        try {
            startMillis = begin.toLong() * 1000L
            endMillis = end.toLong() * 1000L
        } catch (_: NumberFormatException) {
            startMillis = 0L
            endMillis = 0L
        }
    }

    fun refreshState() {
        val mediaInfo = remoteMediaClient?.mediaInfo
        if (mediaInfo?.customData == null) return
        val data = ChromecastDataParser.parseChromecastData(mediaInfo, gson) ?: return

        streamType = data.playType?.uppercase()
        val isLive = STREAM_TYPE_LIVE == streamType
        if (isLive || STREAM_TYPE_LIVE_STARTED_OVER == streamType) {
            try {
                data.assetId.trim().toInt()
            } catch (e: NumberFormatException) {
                AppLogger.d(e)
            }
            liveView.setOnClickListener { }
        }
        progressBar.visibility = if (remoteMediaClient?.hasMediaSession() == true) View.VISIBLE else View.GONE
        seekView.visibility = if (STREAM_TYPE_LIVE == streamType) View.GONE else View.VISIBLE
        liveView.visibility = if (STREAM_TYPE_LIVE == streamType) View.VISIBLE else View.GONE
    }

    companion object {
        private const val STREAM_TYPE_LIVE = "LIVE"
        private const val STREAM_TYPE_LIVE_STARTED_OVER = "LIVE_STARTED_OVER"
    }
}
