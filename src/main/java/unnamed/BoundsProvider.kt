/*
 * Single-method functional interface that supplies a Rect on request.
 */
package unnamed

import android.graphics.Rect

fun interface BoundsProvider {
    fun getBounds(): Rect
}
