package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import kotlin.jvm.functions.Function1 as ContentCallback

/**
 * Default callbacks do nothing and key defaults to zero.
 */
data class CustomTarget(
    val onSuccess: ContentCallback<Bitmap, kotlin.Unit> = {},
    val onFailure: ContentCallback<Drawable?, kotlin.Unit> = {},
    val key: Int = 0,
    val context: Context? = null
)
