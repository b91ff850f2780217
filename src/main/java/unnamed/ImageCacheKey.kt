/*
 * Holds an image source, an optional cache key and a data source, and compares them field by
 * field. A null cacheKey hashes as 0, so equals and hashCode stay consistent.
 */
package unnamed

import coil.decode.DataSource

class ImageCacheKey(
    @JvmField val imageSource: coil.decode.f,
    @JvmField val cacheKey: String?,
    @JvmField val mappingResult: DataSource
) : LoadResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImageCacheKey) {
            return false
        }
        return imageSource == other.imageSource && cacheKey == other.cacheKey && mappingResult == other.mappingResult
    }

    override fun hashCode(): Int {
        val hashCode = imageSource.hashCode() * 31
        val key = cacheKey
        return mappingResult.hashCode() + (hashCode + (key?.hashCode() ?: 0)) * 31
    }
}
