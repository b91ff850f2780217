package unnamed

import android.util.Size

/**
 * How the image scaler transforms a requested image: a blur radius (0: none), further scaler
 * options by name, and a fixed size (null: the size of the view that shows it).
 */
data class ImageTransform(
    val blur: Int = 0,
    val options: Map<String, String> = emptyMap(),
    val params: Size? = null,
)
