package unnamed

import coil.size.Size

/**
 * [SizeResolver] resolves the size of the image.
 */
interface SizeResolver {

    /**
     * Return the size of the image.
     * Note: this can be cancelled.
     */
    suspend fun size(): Size
}
