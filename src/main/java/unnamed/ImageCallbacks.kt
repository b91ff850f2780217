/*
 * Result pair for loads without a view: onSuccess gets the bitmap, onError a drawable that may be
 * null.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** Receives the result of a load that is not shown in a view. */
interface ImageCallbacks {
    fun onSuccess(bitmap: Bitmap)

    fun onError(error: Drawable?)
}
