/*
 * Plain concatenation with no separator; a null part becomes empty.
 */
package unnamed

/** An image URL from the API's prefix and the image path that follows it. */
object ImageUrls {
    fun build(prefix: String?, image: String?): String = prefix.orEmpty() + image.orEmpty()
}
