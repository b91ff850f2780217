/*
 * Adapts an image transformation to Coil, ignoring the target size; the cache key joins the URL
 * and the transformation's class name with '#'.
 */
package unnamed

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/** Runs an [ImageTransformation] in Coil's pipeline, cached per image URL and transformation. */
class CoilTransformation(
    private val url: String,
    private val transformation: ImageTransformation
) : Transformation {
    override val cacheKey: String = "$url#${transformation.javaClass.name}"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = transformation.transform(input)
}
