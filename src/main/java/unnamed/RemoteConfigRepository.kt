/*
 * Mirrors the device's captioning style onto the current cast session. updateStyle reads the user
 * style only while captioning is enabled, replaces textTrackStyle, and then calls applyStyle.
 * applyStyle sends the style to the session's remote media client. onCleared detaches any
 * captioning listener that has been set.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.view.accessibility.CaptioningManager

import com.google.android.gms.cast.TextTrackStyle
import timber.log.Timber

class RemoteConfigRepository(
    val application: Application,
    val settingsRepo: EventListener
) : DisposableNode() {
    var listener: CaptioningListener? = null

    val captioningManager: CaptioningManager =
        application.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager

    /**
     * updateStyle assigns a fresh TextTrackStyle each time, and applyStyle sends whichever one is
     * current.
     */
    var textTrackStyle = TextTrackStyle()

    override fun onCleared() {
        listener?.let { captioningManager.removeCaptioningChangeListener(it) }
        listener = null

        super.onCleared()
    }

    fun updateStyle() {
        captioningManager.run {
            if (isEnabled) {
                val style = userStyle
                textTrackStyle = TextTrackStyle().apply {
                    backgroundColor = style.backgroundColor
                    // Foreground color is copied only when the user style has one, while
                    // background color is always copied; the font scale comes from the captioning
                    // manager itself.
                    if (style.hasForegroundColor()) {
                        foregroundColor = style.foregroundColor
                    }
                    fontScale = this@run.fontScale
                }
                applyStyle()
            }
        }
    }

    fun applyStyle() {
        application.run {
            // The message records whether the Play services check returned 0, and it is built
            // before the attempt even if it is never logged.
            val toolTip = "Failed to get CastContext. CastApiAvailable = ${
                PlayServicesChecker.instance
                    .isServicesAvailable(this, PlayServicesVersion.VERSION_CODE) == 0
            }"
            val castContext = runCatching {
                CastContext.getSharedInstance(this)
            }.getOrElse {
                Timber.e(it, toolTip)
                // If getting the shared cast context throws, the error is logged and no style is
                // sent.
                return
            }

            val sessionManager = castContext?.getSessionManager()

            val castSession = sessionManager?.getCurrentCastSession()
            val remoteMediaClient = castSession?.getRemoteMediaClient()
            // A missing link anywhere from cast context to remote media client leaves the style
            // unsent.
            if (remoteMediaClient != null) {
                val style = textTrackStyle
                ThreadAssertions.checkMainThread("Must be called from the main thread.")
                if (!remoteMediaClient.hasMediaSession()) {
                    CastMediaSource.failedResult()
                } else {
                    CastMediaSource.enqueue(SetTextTrackStyleTask(remoteMediaClient, style))
                }
            }
        }
    }
}
