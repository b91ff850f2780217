/*
 * Holds a successfully loaded drawable together with its request, data source, memory and disk
 * cache keys, and its sampling and placeholder flags. The drawable and the request are exposed
 * through the base class's getters. Equality and hashing cover all seven fields.
 */
package unnamed

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/** The result of a successful image request. */
internal class ImageSuccessResult(
    private val drawable: Drawable,
    private val request: ImageRequestBuilder,
    private val dataSource: DataSource,
    private val memoryCacheKey: MemoryCache.Key?,
    private val diskCacheKey: String?,
    private val isSampled: Boolean,
    private val isPlaceholder: Boolean
) : PlaceholderImage() {

    override fun getDrawable(): Drawable = drawable

    override fun getSource(): ImageRequestBuilder = request

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another ImageSuccessResult can be equal, so a different PlaceholderImage subclass
        // with the same drawable and request is not.
        if (other is ImageSuccessResult) {
            return drawable == other.drawable &&
                request == other.request &&
                dataSource == other.dataSource &&
                memoryCacheKey == other.memoryCacheKey &&
                diskCacheKey == other.diskCacheKey &&
                isSampled == other.isSampled &&
                isPlaceholder == other.isPlaceholder
        }

        return false
    }

    /**
     * Combines the fields in the same order as equals, multiplying by 31 each time. Null cache
     * keys count as 0, so two results that are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholder.hashCode()
        return result
    }
}
