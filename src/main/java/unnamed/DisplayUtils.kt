package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowManager

object DisplayUtils {
    @JvmStatic
    fun isLandscape(context: Context): Boolean =
        context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    /** A tablet: the smallest screen side is at least 600 dp. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun dpToPx(resources: android.content.res.Resources, dp: Float): Int = resources.dpToPx(dp)

    /** The bounds of the whole screen (the current window's maximum bounds). */
    @JvmStatic
    fun screenBounds(context: Context): Rect {
        val windowManager = context.getSystemService(WindowManager::class.java)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.maximumWindowMetrics.bounds
        } else {
            val metrics = context.resources.displayMetrics
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
    }

    /** Sets the view's laid-out width in pixels (the view must already have layout params). */
    @JvmStatic
    fun setWidth(view: View, width: Int) {
        view.layoutParams.width = width
    }

    /** Sets the view's laid-out height in pixels (the view must already have layout params). */
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        view.layoutParams.height = height
        view.requestLayout()
    }
}

/** [value] dp in pixels on the view's screen. */
fun android.view.View.dp(value: Int): Int = resources.dpToPx(value.toFloat())
