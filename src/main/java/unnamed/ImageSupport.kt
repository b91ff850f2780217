/*
 * Provides a DrawableCallback whose methods do nothing and whose getCurrent returns null, plus a
 * helper that throws for types needing Compose's Image.
 */
package unnamed

import android.graphics.drawable.Drawable

object ImageSupport {
    @JvmField
    val emptyCallback: DrawableCallback = object : DrawableCallback {
        override fun invalidateDrawable(who: Drawable?) {}
        override fun scheduleDrawable(who: Drawable?) {}
        override fun unscheduleDrawable(who: Drawable?) {}
        override fun getCurrent(): Drawable? = null
    }

    @JvmStatic
    fun throwUnsupportedType(type: String) {
        val description = "If you wish to display this $type, use androidx.compose.foundation.Image."
        throw IllegalArgumentException("Unsupported type: $type. $description")
    }
}
