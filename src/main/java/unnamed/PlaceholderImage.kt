/*
 * Sealed base whose subclasses each supply a drawable and its image source.
 */
package unnamed

import android.graphics.drawable.Drawable

sealed class PlaceholderImage {

    abstract val drawable: Drawable

    abstract val source: ImageSource
}
