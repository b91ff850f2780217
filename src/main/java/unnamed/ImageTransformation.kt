/*
 * One bitmap-to-bitmap step; the returned bitmap is what gets shown.
 */
package unnamed

import android.graphics.Bitmap

/** A change made to a loaded bitmap before it is shown. */
interface ImageTransformation {
    fun transform(bitmap: Bitmap): Bitmap
}
