package unnamed

import android.content.res.Resources

/** Sizes in dp for views that lay out before they have a context at hand. */
object Dimens {
    /** [value] dp in pixels at the screen's density. */
    fun dp(value: Int): Int = Resources.getSystem().dpToPx(value.toFloat())

    /** [value] dp in pixels at the density of [resources]. */
    fun dpToPx(resources: Resources, value: Float): Float = value * resources.displayMetrics.density
}
