package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Default callbacks do nothing and key defaults to zero.
 */
data class CustomTarget(
    val onSuccess: ContentCallback<Bitmap, Unit> = {},
    val onFailure: ContentCallback<Drawable?, Unit> = {},
    val key: Int = 0,
    val context: Context? = null
)
