/*
 * Holds a Coil image request's settings as one immutable value whose equality and hash follow its
 * contents. withConfig makes a copy that differs only in bitmap config and shares every other
 * field's instance.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build
import coil.request.CachePolicy
import coil.size.Scale

class ImageOptions(
    val context: Context,
    val config: Bitmap.Config,
    val colorSpace: ColorSpace?,
    val sizeResolver: coil.size.c,
    val scale: Scale,
    val allowInexactSize: Boolean,
    val allowRgb565: Boolean,
    val premultipliedAlpha: Boolean,
    val memoryCacheKey: String?,
    val headers: okhttp3.Headers,
    val tags: TagMap,
    val parameters: ParameterMap,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val memoryCachePolicy: CachePolicy
) {

    /**
     * Compares fields in constructor order. colorSpace counts only on API 26 and later, where
     * ColorSpace exists, so on older devices options that differ only in colorSpace are equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is ImageOptions
                && context == other.context
                && config == other.config
                && (Build.VERSION.SDK_INT < 26 || colorSpace == other.colorSpace)
                && sizeResolver == other.sizeResolver
                && scale == other.scale
                && allowInexactSize == other.allowInexactSize
                && allowRgb565 == other.allowRgb565
                && premultipliedAlpha == other.premultipliedAlpha
                && memoryCacheKey == other.memoryCacheKey
                && headers == other.headers
                && tags == other.tags
                && parameters == other.parameters
                && diskCachePolicy == other.diskCachePolicy
                && networkCachePolicy == other.networkCachePolicy
                && memoryCachePolicy == other.memoryCachePolicy

    /**
     * Folds in each field with the usual 31 multiplier in constructor order. For example, a
     * running value h followed by config hash c gives 31*h + c.
     */
    override fun hashCode(): Int {
        var hash = context.hashCode()
        hash = 31 * hash + config.hashCode()
        // A null colorSpace contributes 0.
        hash = 31 * hash + (colorSpace?.hashCode() ?: 0)
        hash = 31 * hash + sizeResolver.hashCode()
        hash = 31 * hash + scale.hashCode()
        hash = 31 * hash + allowInexactSize.hashCode()
        hash = 31 * hash + allowRgb565.hashCode()
        hash = 31 * hash + premultipliedAlpha.hashCode()
        // memoryCacheKey may be null, and Kotlin's nullable hashCode returns 0 for it.
        hash = 31 * hash + memoryCacheKey.hashCode()
        // Headers are hashed by the content of their a array rather than by the Headers object
        // itself.
        hash = 31 * hash + headers.a.contentHashCode()
        // tags and parameters are hashed through their entries, while equals compares the maps
        // directly.
        hash = 31 * hash + tags.entries.hashCode()
        hash = 31 * hash + parameters.entries.hashCode()
        hash = 31 * hash + diskCachePolicy.hashCode()
        hash = 31 * hash + networkCachePolicy.hashCode()
        hash = 31 * hash + memoryCachePolicy.hashCode()
        return hash
    }

    companion object {

        @JvmStatic
        fun withConfig(options: ImageOptions, config: Bitmap.Config): ImageOptions = ImageOptions(
            options.context,
            config,
            options.colorSpace,
            options.sizeResolver,
            options.scale,
            options.allowInexactSize,
            options.allowRgb565,
            options.premultipliedAlpha,
            options.memoryCacheKey,
            options.headers,
            options.tags,
            options.parameters,
            options.diskCachePolicy,
            options.networkCachePolicy,
            options.memoryCachePolicy
        )

    }

}
