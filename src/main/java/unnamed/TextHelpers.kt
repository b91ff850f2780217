/*
 * Plain concatenation; nothing is trimmed or added.
 */
package unnamed

object TextHelpers {
    /** A label followed by its separator, e.g. "Genre" and ": " give "Genre: ". */
    fun appendSeparator(text: String, separator: String): String = text + separator
}
