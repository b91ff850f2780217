/*
 * Static view helpers for visibility, touch, alpha, colour fallback and adding children under
 * generated ids; all the add helpers route through addTo.
 */
package unnamed

import android.view.View

/** View helpers of the login screen and the details page's rows. */
object ViewUtils {
    fun setVisible(view: View, visible: Boolean) {
        // Hidden views become INVISIBLE rather than GONE, so they keep their space in the layout,
        // unlike the View.setVisible extension, which uses GONE.
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Corner radius of the synopsis rows' rounded backgrounds, in pixels. */
    const val DEFAULT_CORNERS = 8f

    /** Lets [view] take touches (and focus) or pass them on. */
    fun setTouchable(view: View, touchable: Boolean) {
        view.isClickable = touchable
        // Focus follows touch, so a view that can't be tapped can't take keyboard or remote focus
        // either.
        view.isFocusable = touchable
    }

    /** Adds [child] to [parent] under a fresh id (constraint sets address views by id). */
    /** A list laid out whole inside an outer scrolling list: it doesn't scroll itself. */
    fun setScrollingEnabled(view: androidx.recyclerview.widget.RecyclerView, enabled: Boolean) {
        view.isNestedScrollingEnabled = enabled
    }

    /** A drawable's opacity from 0 (clear) to 1 (opaque). */
    fun setDrawableAlpha(drawable: android.graphics.drawable.Drawable, alpha: Float) {
        // Example: 0.5 gives 127 after truncation of 127.5; values outside 0 to 1 are clamped
        // first.
        drawable.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
    }

    /** A vertical guideline added to [parent] under a fresh id. */
    fun attachGuideline(guideline: androidx.constraintlayout.widget.Guideline, parent: android.view.ViewGroup) {
        // The cast below needs the parent to be a ConstraintLayout, whose addView gives the
        // guideline its layout params.
        addTo(guideline, parent)
        (guideline.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).orientation =
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.VERTICAL
    }

    /** [color], unless it is fully transparent (unset): then [fallback]. */
    fun colorOrFallback(color: Int, fallback: Int): Int = if (android.graphics.Color.alpha(color) != 0) color else fallback

    fun attachView(child: View, parent: android.view.ViewGroup) = addTo(child, parent)

    fun addTo(child: View, parent: android.view.ViewGroup) {
        // Any id the child had is replaced by one from generateViewId, which doesn't clash with
        // the ids the build assigns.
        child.id = View.generateViewId()
        parent.addView(child)
    }
}

/** [ViewUtils.addTo] as the row views call it. */
fun addChild(child: View, parent: android.view.ViewGroup) = ViewUtils.addTo(child, parent)
