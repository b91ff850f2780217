/*
 * Provides a media route controller dialog that shows the title, subtitle and artwork of the media
 * casting on the current session, along with a play/pause control. The fragment only swaps in the
 * custom dialog. That dialog takes the remote client once in init and registers a callback on it:
 * metadata updates refresh the content through updateContent, and status updates refresh the
 * controls through updatePlaybackState. Views exist only after onCreateMediaControlView, which
 * also runs both updates once. Before that point, updates reach null views and change nothing on
 * screen. onStop and onDetachedFromWindow each unregister the callback and dispose of the icon's
 * image load.
 */
package dk.soltanex.chromecast

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteControllerDialog
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.gson.Gson
import dk.soltanex.image.domain.ImageRequest
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import coil.dispose
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import unnamed.ClickListener
import unnamed.EventListener
import unnamed.IconClickListener
import unnamed.ImageTransformer
import unnamed.ImageUrlBuilder
import unnamed.Logger
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import unnamed.loadUrl
import yiuo.mobile.tv.R

class TVUniverseMediaRouteControllerDialogFragment : MediaRouteControllerDialogFragment() {


    /**
     * Replaces the base dialog with the custom controller dialog, so every controller shown by
     * this fragment has the custom content.
     */
    override fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?): MediaRouteControllerDialog {
        return TVUniverseMediaRouteControllerDialog(context)
    }

    inner class TVUniverseMediaRouteControllerDialog(context: Context) :
        MediaRouteControllerDialog(context, R.style.CastDialog_Controller), KoinComponent {

        /**
         * Captured once in init. The callbacks, updateContent and the unregistering in onStop and
         * onDetachedFromWindow all use this same client.
         */
        private var remoteClient: RemoteMediaClient? = null

        /**
         * Last known player state. It is written in init, in onStatusUpdated and in
         * onCreateMediaControlView before updatePlaybackState runs, and the IDLE branch there
         * reads this field.
         */
        private var playerState: Int = 0

        private var mediaListener: RemoteMediaClient.Callback? = null

        private var iconView: ImageView? = null

        private var playPauseView: ImageView? = null

        private var titleView: TextView? = null
        private var subTitleView: TextView? = null

        private var emptyView: TextView? = null

        private var loadingView: ProgressBar? = null

        /**
         * URL of the last artwork request. When it is unchanged, updateContent skips reloading the
         * image.
         */
        private var loadedImageUrl: String? = null

        private var textContainer: View? = null

        /**
         * MediaInfo stream type from the last content update. It decides how an IDLE state without
         * a finished or canceled reason is shown.
         */
        private var streamType: Int = 0

        private var playPauseContainer: View? = null

        /**
         * Parsed customData of the current media. Its playType chooses the stop icon over the
         * pause icon while playing.
         */
        private var chromecastData: ChromecastData? = null

        /**
         * Injected through Koin. PlaybackToggleListener calls track on it when it stops a LIVE
         * stream.
         */
        val player: EventListener by inject()

        // The dialog's lifecycle is the one its base (a ComponentDialog) keeps.

        init {
            // The route's volume control stays on.
            setVolumeControlEnabled(true)

            // Any IllegalStateException raised by the Cast calls in this block is caught below and
            // logged, which leaves the dialog without a client or callback.
            try {
                val sessionManager = CastContext.getSharedInstance(context)
                    .sessionManager
                val currentCastSession = sessionManager.currentCastSession
                remoteClient = currentCastSession?.remoteMediaClient
                remoteClient?.apply {
                    // The qualified name is needed because, inside apply, plain playerState refers
                    // to the client's own property.
                    this@TVUniverseMediaRouteControllerDialog.playerState = playerState

                    mediaListener =
                        object : RemoteMediaClient.Callback() {
                            override fun onMetadataUpdated() {
                                // The listener removes itself once the fragment is no longer added, so later
                                // media changes no longer touch this dialog.
                                when (
                                    this@TVUniverseMediaRouteControllerDialogFragment.isAdded
                                ) {
                                    true -> updateContent()

                                    // When the fragment is detached, the callback unregisters
                                    // itself instead of updating views that are gone.
                                    false -> remoteClient?.let { client ->
                                        mediaListener?.let { listener -> client.unregisterCallback(listener) }
                                    }
                                }
                            }

                            override fun onStatusUpdated() {
                                val dialog = this@TVUniverseMediaRouteControllerDialog
                                // Falls back to PLAYER_STATE_UNKNOWN when the client has gone away.
                                dialog.playerState = dialog.remoteClient?.playerState ?: MediaStatus.PLAYER_STATE_UNKNOWN
                                updatePlaybackState(dialog.playerState)
                            }
                        }.also {
                            // Registers the callback on the client (the apply receiver) and stores
                            // it in mediaListener so it can be unregistered later.
                            registerCallback(it)
                        }
                } ?: run {
                    // Without a session or client there is nothing to control, so the dialog
                    // closes itself and logs the condition.
                    dismiss()
                    Logger.error(IllegalStateException("No remote client"))
                }
            } catch (e: IllegalStateException) {
                Logger.e(e, "Failed to update the content of dialog")
            }
        }

        fun updateContent() {
            val remoteClient = this.remoteClient ?: return
            val state = remoteClient.playerState

            // Media info is read only in these four states. IDLE and any other state yield null,
            // which shows the empty view. For example, a player gone IDLE after finishing shows
            // the empty text instead of stale metadata.
            val mediaInfo = when (state) {
                MediaStatus.PLAYER_STATE_UNKNOWN, MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.PLAYER_STATE_BUFFERING -> {
                    try {
                        remoteClient.mediaInfo
                    } catch (e: Exception) {
                        // If reading mediaInfo fails, the empty view is shown and the rest of the
                        // update is skipped.
                        setEmptyState(true)
                        return
                    }
                }

                else -> null
            }

            if (mediaInfo == null) {
                setEmptyState(true)
                return
            } else {
                streamType = mediaInfo.streamType
                setEmptyState(false)
            }
            val customData: JSONObject? = mediaInfo.customData
            val gson = Gson()
            // A null customData becomes the string "null", which Gson maps to null. In that case
            // the title and subtitle are set to null text.
            chromecastData = gson.fromJson(customData.toString(), ChromecastData::class.java)
            titleView?.text = chromecastData?.mediaTitle
            subTitleView?.text = chromecastData?.mediaSubtitle


            // The cover image is preferred and the logo is the fallback. For example, coverUrl ""
            // with a logoUrl set loads the logo.
            val logoUrl =
                if (chromecastData?.coverUrl.isNullOrEmpty()) chromecastData?.logoUrl else chromecastData?.coverUrl


            if (logoUrl.isNullOrEmpty()) {
                iconView?.visibility = View.GONE
            } else {
                iconView?.visibility = View.VISIBLE

                if (logoUrl != loadedImageUrl) {
                    try {
                        iconView?.let { icon ->
                            val imageSize = 256
                            val request = ImageRequest(logoUrl)
                            val urlBuilder = ImageUrlBuilder()

                            val transformations =
                                ImageTransformer.buildParameters(
                                    request,
                                    ImageRequest.Fit.FIT_CENTER,
                                    imageSize,
                                    imageSize
                                )

                            val url = urlBuilder.buildImageUrl(transformations)

                            icon.loadUrl(url)
                        }
                    } catch (e: Exception) {
                        // If building or loading the URL fails, the icon is hidden.
                        Logger.error(IllegalStateException("Cannot load url $logoUrl $e"))
                        iconView?.visibility = View.GONE
                    }
                }

            }
            // Recorded even when empty or when loading failed, so the same URL is not requested
            // again on the next metadata update.
            loadedImageUrl = logoUrl
        }

        fun updatePlaybackState(playerState: Int) {
            playPauseView?.let {
                when (playerState) {
                    MediaStatus.PLAYER_STATE_IDLE -> {
                        it.visibility = View.GONE
                        setLoadingVisible(false)
                        // The idle reason is read from the session's current client rather than
                        // from the client stored in init.
                        val currentCastSession = CastContext.getSharedInstance(context)
                            .sessionManager
                            .currentCastSession
                        val idleReason = currentCastSession?.remoteMediaClient?.idleReason

                        // A player that finished or was canceled shows the empty view. Otherwise,
                        // a buffered stream shows the loading spinner while idle.
                        if (this.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                            (idleReason == MediaStatus.IDLE_REASON_FINISHED ||
                                idleReason == MediaStatus.IDLE_REASON_CANCELED)) {
                            setEmptyState(true)
                        } else {
                            when (streamType) {
                                MediaInfo.STREAM_TYPE_BUFFERED -> {
                                    setLoadingVisible(true)
                                }

                                MediaInfo.STREAM_TYPE_LIVE -> {
                                    if (idleReason == MediaStatus.IDLE_REASON_CANCELED) {
                                        playPauseView?.setImageResource(R.drawable.ic_player_play)
                                        setPlayPauseVisible(true)
                                    }
                                }
                            }
                        }
                    }

                    MediaStatus.PLAYER_STATE_PLAYING -> {
                        // LIVE media gets a stop icon and all other media a pause icon, matching
                        // PlaybackToggleListener stopping live streams and pausing the rest.
                        it.setImageResource(
                            if (chromecastData?.playType == "LIVE") R.drawable.ic_player_stop else R.drawable.ic_player_pause,
                        )
                        setPlayPauseVisible(true)
                        setLoadingVisible(false)
                    }

                    MediaStatus.PLAYER_STATE_PAUSED -> {

                        it.setImageResource(R.drawable.ic_player_play)
                        setPlayPauseVisible(true)
                    }

                    // While buffering, the button is hidden and the spinner shows instead.
                    MediaStatus.PLAYER_STATE_BUFFERING -> {
                        setPlayPauseVisible(false)
                        setLoadingVisible(true)
                    }
                    else -> {
                        // States such as UNKNOWN hide the play/pause button.
                        it.visibility = View.GONE
                    }
                }
            }
        }

        // Inflates the custom control content and wires up its views
        override fun onCreateMediaControlView(savedInstanceState: Bundle?): View {

            val layout =
                layoutInflater.inflate(
                    R.layout.mr_controller_material_dialog_b_content,
                    null,
                    false
                )
            iconView = layout.findViewById(R.id.iconView)
            textContainer = layout.findViewById(R.id.textContainer)
            playPauseView = layout.findViewById(R.id.playPauseView)
            playPauseContainer = layout.findViewById(R.id.playPauseContainer)
            titleView = layout.findViewById(R.id.titleView)
            subTitleView = layout.findViewById(R.id.subTitleView)
            loadingView = layout.findViewById(R.id.loadingView)
            emptyView = layout.findViewById(R.id.emptyView)
            // The disconnect button, if the layout has one, gets its click handler here.
            layout.findViewById<View>(R.id.btn_disconnect)
                ?.setOnClickListener(ClickListener(2, this))

            // Reads the state from the current session instead of the stored client; it falls back
            // to PLAYER_STATE_UNKNOWN when no client was found in init.
            playerState = remoteClient?.let {
                val currentCastSession = CastContext.getSharedInstance(context)
                    .sessionManager
                    .currentCastSession
                 currentCastSession?.remoteMediaClient?.playerState ?: MediaStatus.PLAYER_STATE_UNKNOWN
            } ?: MediaStatus.PLAYER_STATE_UNKNOWN

            // These calls must come after the findViewById assignments, because both update
            // methods write only to views that are already bound.
            updateContent()
            updatePlaybackState(playerState)
            // The whole container is the click target for toggling, not just the icon.
            playPauseContainer?.setOnClickListener(PlaybackToggleListener(dialog = this))
            iconView?.setOnClickListener(IconClickListener(this))
            textContainer?.setOnClickListener(IconClickListener(this))

            return layout
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Removing the callback keeps later media events from updating a detached dialog. This
            // repeats onStop, so whichever runs first does the removal.
            remoteClient?.let {
                mediaListener?.let { listener -> it.unregisterCallback(listener) }
            }
            iconView?.dispose()
        }


        override fun onStop() {
            // The callback is unregistered and the image load disposed before the base onStop
            // runs.
            remoteClient?.let {
                mediaListener?.let { listener -> it.unregisterCallback(listener) }
            }
            iconView?.dispose()
            super.onStop()
        }

        fun setLoadingVisible(visible: Boolean){
            loadingView?.visibility = if(visible) View.VISIBLE else View.GONE
        }

        fun setPlayPauseVisible(visible: Boolean) {
            // INVISIBLE keeps the button's layout space, whereas the loading spinner uses GONE and
            // collapses.
            playPauseView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

        fun setEmptyState(showEmptyView: Boolean) {
            // The icon and text share one visibility, which is the inverse of the empty view's.
            val visibility = if (showEmptyView) View.GONE else View.VISIBLE
            iconView?.visibility = visibility
            textContainer?.visibility = visibility
            emptyView?.visibility = if (showEmptyView) View.VISIBLE else View.GONE

            // The play/pause button is hidden only when entering the empty state. Leaving it does
            // not show the button again; updatePlaybackState decides that.
            if(showEmptyView){
                playPauseView?.visibility = visibility
            }
        }
    }
}
