/*
 * Adapts an Android Bitmap to BitmapImage: size and prepareToDraw pass straight to the bitmap, and
 * getPixelFormat maps the bitmap's config to a small integer code.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build

class BitmapWrapper(val bitmap: Bitmap) : BitmapImage {
    override val height: Int
        get() = bitmap.height

    override val width: Int
        get() = bitmap.width

    override fun prepareToDraw() {
        bitmap.prepareToDraw()
    }

    override fun getPixelFormat(): Int {
        // The !! throws NullPointerException when the bitmap reports no config, so this method
        // needs a bitmap whose config is known.
        val config = bitmap.config!!
        // Compared by equality because RGBA_F16 and HARDWARE only exist from API 26 on
        return when {
            config == Bitmap.Config.ALPHA_8 -> 1
            config == Bitmap.Config.RGB_565 -> 2
            // ARGB_4444 and any config not listed here, such as ARGB_8888, both map to 0.
            config == Bitmap.Config.ARGB_4444 -> 0
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16 -> 3
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE -> 4
            else -> 0
        }
    }
}
