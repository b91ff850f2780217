/*
 * Builds a tile as a FrameLayout that stacks a cropped image, a logo strip at the top and a
 * progress bar at the bottom. observeTile then redraws the tile from a ProgressBarState each time
 * that state changes.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView

/**
 * A content tile's card: the image, the channel logo at its top and the watched-progress bar along
 * its bottom ([indicatorSize] dp high), drawn from a [ProgressBarState].
 */
class TileHelper(context: Context, styleAttr: Int) {
    val rootView = FrameLayout(context, null, styleAttr)
    val contentView = AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val logoView = AppCompatImageView(context).apply { scaleType = ImageView.ScaleType.FIT_START }
    /**
     * With max 100, progress is a percentage.
     */
    private val progressView = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    /** The progress bar's height in dp. */
    val indicatorSize = 4f

    init {
        // The surface colour shows wherever the image doesn't cover the card.
        rootView.setBackgroundColor(ThemeResolver.resolveColor(context, yiuo.mobile.tv.R.attr.surfacePrimary))
        // Both heights derive from the bar: at density 2 the bar is 8px and the logo strip 6 × 8 =
        // 48px.
        val barHeight = indicatorSize.toPx().toInt()
        rootView.addView(contentView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        rootView.addView(logoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 6 * barHeight, Gravity.TOP))
        rootView.addView(progressView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM))
    }

    /** The card this tile shows; a recycled tile ignores the changes of the one it showed before. */
    private var state: ProgressBarState? = null

    /** Draws [state] now and again each time it changes. */
    fun observeTile(state: ProgressBarState) = state.also { this.state = it }.bind { card ->
        if (card !== this.state) return@bind
        // The state is stored before bind, so even a callback that runs at once passes the
        // identity check.
        contentView.loadUrl(card.image)
        logoView.loadUrl(card.logo)
        // GONE hides the strip when the logo URL is null or empty.
        logoView.visibility = if (card.logo.isNullOrEmpty()) View.GONE else View.VISIBLE
        progressView.visibility = if (card.isVisible) View.VISIBLE else View.GONE
        // A null progress draws as 0.
        progressView.progress = card.progress ?: 0
    }
}
