/*
 * Answers layout questions about the screen and window from the configuration, the display metrics
 * and platform resources, and adjusts a view's layout params. isTablet uses the same 600 dp
 * smallest-width split as DeviceSettings, and isNavigationBarAtBottom combines it with
 * isLandscape. The bar sizes come from the system's own dimension resources, with 0 when one is
 * missing.
 */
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
            // From API 30 the bounds are the largest the window could take, which span the whole
            // display, system bars included.
            windowManager.maximumWindowMetrics.bounds
        } else {
            val metrics = context.resources.displayMetrics
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
    }

    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = android.content.res.Resources.getSystem().displayMetrics.widthPixels

    /** The screen's height in pixels. */
    @JvmStatic
    fun getScreenHeight(): Int = android.content.res.Resources.getSystem().displayMetrics.heightPixels

    /**
     * getIdentifier returns 0 for a name the platform doesn't define, and the size is then 0
     * rather than an exception.
     */
    private fun systemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Whether the screen shows a navigation bar (the device has no hardware navigation keys). */
    @JvmStatic
    fun hasNavigationBar(context: Context): Boolean {
        val id = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        // config_showNavigationBar is the platform's own flag; where it can't be found, a device
        // without a permanent menu key is taken to show the bar.
        return if (id > 0) context.resources.getBoolean(id) else !android.view.ViewConfiguration.get(context).hasPermanentMenuKey()
    }

    /** The navigation bar is at the bottom on phones in portrait and on tablets; on a phone in landscape it is at the side. */
    @JvmStatic
    fun isNavigationBarAtBottom(context: Context): Boolean = isTablet(context) || !isLandscape(context)

    /**
     * The platform keeps a separate height resource for landscape, so the resource name is chosen
     * by the current orientation.
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int =
        systemDimension(context, if (isLandscape(context)) "navigation_bar_height_landscape" else "navigation_bar_height")

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

    /** Sets the view's margins in pixels (its layout params must be margin layout params). */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        (view.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.let {
            // Layout params that aren't margin params leave the view unchanged; requestLayout
            // makes the new margins take effect on the next layout pass.
            it.setMargins(left, top, right, bottom)
            view.requestLayout()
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
        // requestLayout schedules a new layout pass so the changed height is measured.
        view.requestLayout()
    }
}

/** [value] dp in pixels on the view's screen. */
fun android.view.View.dp(value: Int): Int = resources.dpToPx(value.toFloat())
