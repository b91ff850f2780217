/*
 * Data holder for one image address, defaulting to an empty string when none is given.
 */
package unnamed

public data class ImageURL(
    val url: String = ""
)
