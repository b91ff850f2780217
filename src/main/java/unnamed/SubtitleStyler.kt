/*
 * Keeps a subtitle TextView's size and colors in step with the system caption settings. The size
 * is baseTextSize scaled by the font scale, and the colors come from the user's caption style.
 * Turning captions off restores the unscaled size, no background and defaultTextColor. Nothing is
 * styled at construction; the view changes only when a setting changes.
 */
package unnamed

import android.view.View
import android.view.accessibility.CaptioningManager
import android.widget.TextView

class SubtitleStyler(
    val baseTextSize: Int,
    val defaultTextColor: Int,
    val subtitleView: TextView,
    val captioningManager: CaptioningManager?
) {
    /**
     * The listener object built here is registered with captioningManager, when one is given, while
     * the subtitle view is attached to a window, so these callbacks run when caption settings change
     * and the manager lets go of the screen's view when it goes.
     */
    init {
        val listener = object : CaptioningManager.CaptioningChangeListener() {
            override fun onEnabledChanged(enabled: Boolean) {
                super.onEnabledChanged(enabled)

                if (enabled) {
                    // The style is applied only if the manager still reports captions as enabled;
                    // otherwise the view keeps its current look.
                    captioningManager?.takeIf { it.isEnabled }?.let {
                        val userStyle = it.userStyle

                        val fontScale = it.fontScale

                        // The size is truncated to a whole number of sp; e.g. base 20 with scale
                        // 1.25 gives 25, and with scale 1.33 gives 26 (26.6 truncated).
                        subtitleView.textSize = (baseTextSize * fontScale).toInt().toFloat()
                        subtitleView.setTextColor(userStyle.foregroundColor)
                        subtitleView.setBackgroundColor(userStyle.backgroundColor)
                    }
                } else {
                    // Turning captions off resets the view to the unscaled base size, e.g. base 20
                    // gives 20.
                    val fontScale = 1.0f
                    subtitleView.textSize = (baseTextSize * fontScale).toInt().toFloat()
                    // Clearing the background drawable removes any caption background color set
                    // earlier.
                    subtitleView.background = null
                    subtitleView.setTextColor(defaultTextColor)
                }
            }

            override fun onFontScaleChanged(fontScale: Float) {
                super.onFontScaleChanged(fontScale)
                // Font scale changes are applied whether captions are enabled or not.
                subtitleView.textSize = (baseTextSize * fontScale).toInt().toFloat()
            }

            override fun onUserStyleChanged(userStyle: CaptioningManager.CaptionStyle) {
                // Style changes are also applied regardless of the enabled state, and they change
                // only the colors, not the size.
                subtitleView.setTextColor(userStyle.foregroundColor)
                subtitleView.setBackgroundColor(userStyle.backgroundColor)
                super.onUserStyleChanged(userStyle)
            }
        }
        captioningManager?.let { manager ->
            if (subtitleView.isAttachedToWindow) manager.addCaptioningChangeListener(listener)
            subtitleView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = manager.addCaptioningChangeListener(listener)
                // Each attach adds and each detach removes the same listener instance, so repeated
                // attach and detach cycles never stack registrations.
                override fun onViewDetachedFromWindow(v: View) = manager.removeCaptioningChangeListener(listener)
            })
        }
    }
}
