/*
 * Data holder for bitmap-success and drawable-failure callbacks, an integer key and optional
 * context; callbacks default to no-ops.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

data class CustomTarget(
    val onSuccess: (Bitmap) -> kotlin.Unit = {},
    val onFailure: (Drawable?) -> kotlin.Unit = {},
    val key: Int = 0,
    val context: Context? = null
)
