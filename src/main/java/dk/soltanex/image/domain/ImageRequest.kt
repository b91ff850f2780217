/*
 * Immutable description of one image load: source URL, optional URL transform, transition, error
 * and placeholder drawables, extra transformations and whether to enqueue, with nested enums
 * naming the options.
 */
package dk.soltanex.image.domain

import android.graphics.drawable.Drawable

import unnamed.ImageTransform
import unnamed.ImageTransformation

data class ImageRequest(
    val url: String?,
    val transition: Transition = Transition.NONE,
    val transform: ImageTransform? = ImageTransform(),
    val priority: Priority = Priority.NORMAL,
    val quality: Quality = Quality.NORMAL,
    val errorDrawableRes: Int? = null,
    val transformations: List<ImageTransformation> = emptyList(),
    val withPlaceholder: Drawable? = null,
    val enqueue: Boolean = true,
) {
    /**
     * Each quality level carries a fixed integer, from HIGH at 90 down to LOW at 45.
     */
    enum class Quality(val value: Int) {
        HIGH(90),
        NORMAL(65),
        LOW(45)
    }

    enum class Priority {
        HIGH,
        NORMAL,
        LOW
    }

    enum class Transition {
        NONE,
        CROSS_FADE
    }

    enum class Fit {
        CENTER_CROP,
        FIT_CENTER
    }
}
