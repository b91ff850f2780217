package unnamed

import android.content.res.Resources

/** Sizes in dp for views that lay out before they have a context at hand. */
object Dimens {
    /** [value] dp in pixels at the screen's density. */
    fun dp(value: Int): Int = Resources.getSystem().dpToPx(value.toFloat())
}
